/*
 * Builds the screen for the "settings" route as a Scaffold with StatBackBar on top, a logout
 * button at the bottom and the settings content in between. One MeViewModel comes from viewModel()
 * and is shared with the logout button, together with its collected user state, the current
 * context and the LocalChatSession value used as navigator. The content slot passes the Scaffold
 * padding to PaddedBoxLambda.
 */
package app.me.settings

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.base.BaseComposable
import app.navigation.LocalChatSession
import app.theme.ColorPalette
import com.brirarix.picture.core.home.tab.me.MeViewModel

class SettingScreen : BaseComposable() {


    override val route: String
        get() = "settings"

    @Composable
    override fun KmContent() {
        val meViewModel: MeViewModel =
            viewModel<MeViewModel>()

        val context = LocalContext.current
        // collectAsState turns the repository stream into Compose state, so the bottom bar
        // recomposes when that value changes.
        val userRepository = meViewModel.userRepository.collectAsState()
        val screen = LocalChatSession.current

        // Navigation bar and status bar insets are both excluded from the content insets, so the
        // padding handed to PaddedBoxLambda is shaped by the top and bottom bars rather than by
        // those system insets.
        Scaffold(
            modifier = Modifier,
            topBar = { StatBackBar.content() },
            bottomBar = {
                SettingLogoutButton(
                    userAccountState = userRepository,
                    viewModel = meViewModel,
                    context = context,
                    navigator = screen
                )
            },
            snackbarHost = {},
            floatingActionButton = {},
            floatingActionButtonPosition = FabPosition.End,
            containerColor = ColorPalette.background,
            contentColor = contentColorFor(ColorPalette.background),
            contentWindowInsets = ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.navigationBars).exclude(WindowInsets.statusBars),
            content = { padding -> PaddedBoxLambda(padding) }
        )
    }
}
