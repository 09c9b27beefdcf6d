/*
 * Hosts the main route. It starts the view model with the current ChatSession, draws the home
 * layout, and overlays a popup chosen by the view model's guide value.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation.LocalChatSession
import app.base.BaseComposable
import app.ui.widget.VipDialogs
import com.brirarix.picture.core.data.Guide
import com.brirarix.picture.core.home.MainViewModel

class MainScreen : BaseComposable() {
    override val route = "main"

    @Composable
    override fun KmContent() {
        val scope = LocalChatSession.current
        val viewModel: MainViewModel = viewModel()
        val guideState by viewModel.guide

        // Keyed on Unit, so startup runs once when this content enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.startup(scope)
        }

        HomeLayout()

        // A null guide shows no overlay. Each dismiss handler writes null back, which removes the
        // popup on the next recomposition. Guide values other than VIDEO and AI_WARNING fall to
        // the empty branch.
        guideState?.let { guide ->
            when (guide) {
                Guide.VIDEO -> {
                    DemoVideoPopup { viewModel.guideState.value = null }
                }

                Guide.AI_WARNING -> {
                    VipDialogs.VipDialog(
                        visible = true,
                        title = "重要声明",
                        desc = "本软件ai相关功能，仅供娱乐使用，禁止利用该功能从事违法活动",
                        onDismissRequest = { viewModel.guideState.value = null },
                    )
                }

                else -> {}
            }
        }

    }
}
