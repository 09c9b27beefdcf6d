/*
 * Hosts the app's screen stack on Voyager's Navigator and wraps the navigator in a ChatSession,
 * which composables below read through LocalChatSession.
 */
package navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import app.base.BaseComposable
import app.navigation.ChatSession
import app.navigation.LocalChatSession
import cafe.adriel.voyager.core.annotation.InternalVoyagerApi
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.NavigatorDisposeBehavior
import cafe.adriel.voyager.navigator.OnBackPressed
import cafe.adriel.voyager.navigator.compositionUniqueId

object AppNavigator {
    /**
     * Voyager's [Navigator] starting at [screen]; [content] and the screens below it reach the
     * navigator as [LocalChatSession].
     */
    @OptIn(InternalVoyagerApi::class)
    @Composable
    fun Host(
        screen: BaseComposable,
        disposeBehavior: NavigatorDisposeBehavior = NavigatorDisposeBehavior(),
        onBackPressed: OnBackPressed = { true },
        key: String = compositionUniqueId(),
        content: @Composable (ChatSession) -> Unit = { CurrentScreen() }
    ) {
        // Key, dispose behaviour and back handler go straight to Voyager; by default the back
        // lambda returns true and the key is unique to this spot in the composition. The remember
        // below, keyed on the navigator, keeps one session per navigator across recompositions.
        Navigator(screen, disposeBehavior, onBackPressed, key) { navigator ->
            val session = remember(navigator) { ChatSession(navigator) }
            CompositionLocalProvider(LocalChatSession provides session) {
                // By default content draws the stack's current screen.
                content(session)
            }
        }
    }
}
