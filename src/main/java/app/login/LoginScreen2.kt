/*
 * Shows the login layout as a full-screen overlay: a semi-transparent black scrim with the content
 * pinned to the bottom-start corner, registered under the "login" route.
 */
package app.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.base.BaseComposable

class LoginScreen2 : BaseComposable() {
    override val route: String = "login"

    @Composable
    override fun KmContent() {
        val context = LocalContext.current
        // 0xCC000000 is black at roughly 80% opacity; the background is applied before
        // fillMaxSize, and the back-handling wrapper is attached last through composed.
        val modifier = Modifier.background(Color(0xCC000000)).fillMaxSize().composed { BackHandlerWrapper(context) }
        Box(
            modifier = modifier,
            contentAlignment = Alignment.BottomStart
        ) {
            loginLayout()
        }
    }
}
