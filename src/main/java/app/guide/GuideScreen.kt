/*
 * Registers the guide screen under the "guide" route. When it enters composition it starts a login
 * once and routes system back presses to PageComponents.back. It then reads the current state from
 * GuideViewModel and hands it to a Scaffold, whose content shows the matching page.
 */
package app.guide

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.ColorPalette
import com.brirarix.picture.core.page.guide.GuideViewModel
import app.base.BaseComposable

class GuideScreen : BaseComposable() {
    override val route = "guide"

    @Composable
    override fun KmContent() {
        // Because the key is constant, the effect runs when the screen enters composition, not on
        // recomposition. Leaving and returning runs it again.
        LaunchedEffect("guide_init") { PageComponents.login() }
        BackHandler { PageComponents.back() }
        GuideContent()
    }

    @Composable
    fun GuideContent() {
        // Returns the same view model across recompositions, scoped to the nearest
        // ViewModelStoreOwner.
        val vm = viewModel<GuideViewModel>()
        val state = vm.state.value
        Scaffold(
            containerColor = ColorPalette.background,
            contentWindowInsets = ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.statusBars),
            content = { pd -> GuideScaffoldContent(state = state)(pd) }
        )
    }
}
