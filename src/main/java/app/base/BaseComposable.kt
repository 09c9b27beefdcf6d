package app.base

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

/**
 * Base of the app's screens: a Voyager [Screen] whose content is [KmContent]. The navigator
 * ([app.navigation.ChatSession]) keeps these on its stack.
 */
abstract class BaseComposable : Screen {
    /** Name of the screen. */
    abstract val route: String

    @Composable
    abstract fun KmContent()

    @Composable
    final override fun Content() {
        KmContent()
    }
}
