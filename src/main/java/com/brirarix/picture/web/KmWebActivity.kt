package com.brirarix.picture.web

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

import com.brirarix.picture.base.KmComponentActivity
import navigation.AppNavigator
import web.KmWebScreen

class KmWebActivity : KmComponentActivity() {

    lateinit var url: String
    lateinit var pageTitle: String

    /**
     * Absent extras become empty strings, so both lateinit properties are set before KmWeb reads
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTitle = intent.getStringExtra("title") ?: ""
        url = intent.getStringExtra("url") ?: ""
        enableEdgeToEdge()
        setContent {
            AppNavigator.Host(KmWebScreen(pageTitle, url))
        }
    }
}
