package app.main

import androidx.compose.runtime.Composable
import app.navigation.ChatSession

/** The root navigator's content: the current screen, sliding in and out as the stack changes. */
object MainContent {
    val content: @Composable (ChatSession) -> Unit = { navigator -> MainScreenLambda(navigator) }
}
