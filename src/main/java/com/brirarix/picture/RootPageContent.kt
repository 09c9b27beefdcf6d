package com.brirarix.picture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import app.base.BaseComposable
import app.main.MainScreenLambda
import app.navigation.ChatSession
import app.navigation.LocalChatSession
import cafe.adriel.voyager.navigator.Navigator

/** The activity's content: a navigator whose first screen is [rootPage]. */
@Composable
fun RootPageContent(rootPage: BaseComposable) {
    Navigator(rootPage) { navigator ->
        val session = remember(navigator) { ChatSession(navigator) }
        CompositionLocalProvider(LocalChatSession provides session) {
            MainScreenLambda(session)
        }
    }
}
