/*
 * Animates between navigation screens. AnimatedContent follows the navigator's top screen, and for
 * each screen it shows, the caller's content is wrapped in the navigator's animatedScreen call
 * labelled "transition". The supplied TransitionSpec decides how the outgoing and incoming screens
 * move.
 */
package app.navigation3

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.coroutine.TransitionSpec
import app.navigation.ChatSession
import app.base.BaseComposable

internal object NavHostAnimation {
    @Composable
    fun AnimatedNavContent(
        navigator: ChatSession,
        transitionSpec: TransitionSpec,
        modifier: Modifier,
        content: @Composable AnimatedVisibilityScope.(BaseComposable) -> Unit
    ) {
        // Keyed on navigator.lastItem, so every change of the current screen runs
        // transitionSpec between the outgoing and incoming screen.
        AnimatedContent(
            targetState = navigator.lastItem,
            modifier = modifier,
            transitionSpec = transitionSpec
        ) { screen ->
            navigator.animatedScreen("transition", screen) {
                // The receiver in scope here is passed as the AnimatedVisibilityScope, along with
                // the screen being composed.
                content(this, screen)
            }
        }
    }
}
