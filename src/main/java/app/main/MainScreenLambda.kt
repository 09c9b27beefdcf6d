package app.main

import androidx.compose.runtime.Composable
import app.navigation.ChatSession
import transition.SlideNavContent

object MainScreenLambda {
    @Composable
    operator fun invoke(navigator: ChatSession) {
        SlideNavContent(navigator = navigator)
    }
}
