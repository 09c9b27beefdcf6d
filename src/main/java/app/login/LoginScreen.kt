/*
 * Defines the screen registered under route "login". It reads the navigation controller and
 * context from composition locals, gets the LoginViewModel, and hands them to the Scaffold's top
 * bar (ContentLambda, index 2) and body slot.
 */
package app.login

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation.LocalChatSession as LocalNavHostController
import app.base.BaseComposable
import app.theme.ColorPalette
import app.ui.ContentLambda
import com.brirarix.picture.login.LoginViewModel

class LoginScreen : BaseComposable() {
    override val route: String = "login"

    @Composable
    override fun KmContent() {
        // LocalChatSession is imported under the alias LocalNavHostController, so this reads that
        // local's current value.
        val navHostController = LocalNavHostController.current
        val context = LocalContext.current
        // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so
        // recompositions reuse the same view model.
        val loginViewModel = viewModel<LoginViewModel>()
        Scaffold(
            topBar = { ContentLambda(navHostController, context, 2)(currentComposer, 0) },
            containerColor = ColorPalette.background,
            // Through a lambda: the slot's own class lacks the generic invoke ComposableLambda calls.
            content = { LoginContentSlot(loginViewModel, context)(it) },
        )
    }
}
