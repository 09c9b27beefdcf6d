/*
 * Lets callers invoke this object like a composable, rendering SlideNavContent with the given
 * session.
 */
package app.main

import androidx.compose.runtime.Composable
import app.navigation.ChatSession
import app.navigation3.SlideNavContent
object MainScreenLambda {
    @Composable
    operator fun invoke(navigator: ChatSession) {
        SlideNavContent(navigator = navigator)
    }
}
