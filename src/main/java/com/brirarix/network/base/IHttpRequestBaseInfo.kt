package com.brirarix.network.base

import android.app.Application

/** What the network layer needs to know about the app, handed to [BaseHttpApiService.init]. */
interface IHttpRequestBaseInfo {
    fun getAppVersionCode(): String
    fun getAppVersionName(): String
    fun getApplicationContext(): Application
    fun isDebug(): Boolean
}
