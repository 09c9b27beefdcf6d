package app.navigation

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.ReadOnlyComposable
import app.base.BaseComposable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.stack.StackEvent
import cafe.adriel.voyager.navigator.Navigator

/**
 * The screen navigator: Voyager's [Navigator] with the helpers the screens call. Its stack never
 * gets empty; at the root, the going-back helpers leave the root in place.
 */
class ChatSession(val navigator: Navigator) {

    /** Whether there is a screen under the current one. */
    class History(private val navigator: Navigator) {
        fun canPop(): Boolean = navigator.canPop
        fun hasEntries(): Boolean = navigator.canPop
    }

    @JvmField
    val history = History(navigator)

    val backStack: History get() = history

    val lastItem: BaseComposable get() = navigator.lastItem as BaseComposable

    val lastEvent: StackEvent get() = navigator.lastEvent

    fun push(screen: BaseComposable) = navigator.push(screen)

    fun pop(): Boolean = navigator.pop()

    fun replace(screen: BaseComposable) = navigator.replace(screen)

    fun replaceAll(screen: BaseComposable) = navigator.replaceAll(screen)

    /** Makes [screen] the only screen of the stack. */
    fun resetTo(screen: BaseComposable) = navigator.replaceAll(screen)

    fun navigate(screen: BaseComposable) = navigator.push(screen)

    /** Leaves the current flow for [screen]: nothing stays under it. */
    fun navigateTo(screen: BaseComposable) = navigator.replaceAll(screen)

    /** Back to the root screen of the stack. */
    fun navigateHome() = navigator.popUntilRoot()

    /**
     * The "back to home" click: it counts only 500 ms or more after the last counted one (kept in
     * [lastClickTime]) and then returns to the root screen.
     */
    fun checkClick(lastClickTime: MutableLongState) {
        val now = SystemClock.uptimeMillis()
        if (now - lastClickTime.longValue < 500) return
        lastClickTime.longValue = now
        navigateHome()
    }

    fun back(): Boolean = navigator.pop()

    fun goBack(): Boolean = navigator.pop()

    fun close(): Boolean = navigator.pop()

    /** Composes [content] for [screen] with the screen's saved state and lifecycle under [key]. */
    @Composable
    fun animatedScreen(key: String, screen: Screen, content: @Composable () -> Unit) {
        navigator.saveableState(key, screen, content)
    }

    companion object {
        val current: ChatSession
            @Composable
            @ReadOnlyComposable
            get() = LocalChatSession.current
    }
}
