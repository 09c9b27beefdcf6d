/*
 * Shows a titled web page in Compose. onCreate reads the title and url extras that the companion's
 * startActivity puts in, then hosts KmWebScreen through AppNavigator.
 */
package com.brirarix.picture.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

import com.brirarix.picture.base.KmComponentActivity
import navigation.AppNavigator
import web.KmWebScreen

class KmWebActivity : KmComponentActivity() {

    lateinit var url: String
    lateinit var pageTitle: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so both lateinit properties are set before
        // setContent reads them.
        pageTitle = intent.getStringExtra("title") ?: ""
        url = intent.getStringExtra("url") ?: ""
        enableEdgeToEdge()
        setContent {
            AppNavigator.Host(KmWebScreen(pageTitle, url))
        }
    }

    companion object {
        /** Opens the web page of [url] under [title]. */
        @JvmStatic
        fun startActivity(context: Context, title: String, url: String) {
            val intent = Intent(context, KmWebActivity::class.java)
                .putExtra("title", title)
                .putExtra("url", url)
            // Android requires a new-task flag when an activity is started from a context that is
            // not an Activity, such as the application context.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
