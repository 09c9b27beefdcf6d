/*
 * Picks the first screen. The privacy screen shows until the privacy version 1 is stored. After
 * that the guide shows while first_guide is unset or true, and otherwise the main screen shows. On
 * one device brand the activity only starts an app update check and sets no content.
 */
package com.brirarix.picture

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.huawei.hms.jos.JosApps
import app.base.BaseComposable
import app.storage.ConfigKey
import app.storage.MmkvStore
import app.guide.GuideScreen
import app.home.MainScreen
import privacy.PrivacyScreen
import update.AppUpdateCallback

class MainActivity : ComponentActivity() {
    var time = 0L
    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        if (Build.BRAND == "wasd") {
            JosApps.getAppUpdateClient(this as Context).checkAppUpdate(this, AppUpdateCallback.instance)
            // This return skips setContent, so on this brand the activity shows no Compose
            // content.
            return
        }
        val prevent = MmkvStore.getInt(ConfigKey.KEY_PRIVACY_CONFIRM_VERSION, 0) != 1
        val rootPage: BaseComposable
        if (prevent) {
            rootPage = PrivacyScreen()
        } else {
            val mmkv = MmkvStore.mmkv
            // The flag defaults to true, so the guide appears until something stores false under
            // first_guide.
            if (mmkv.getBoolean("first_guide", true)) {
                rootPage = GuideScreen()
            } else {
                rootPage = MainScreen()
            }
        }
        setContent {
            RootPageContent(rootPage = rootPage)
        }
    }
}
