package app.ptu.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.base.BaseComposable
import app.task.TaskType
import app.theme.ColorPalette
import app.ui.ComposeContentDispatcher
import app.ui.lazy.LazyContentBuilder
import app.ui.lazy.ScreenContentLambda
import com.brirarix.picture.core.page.ps.PtuViewModel

/**
 * Edit a photo by prompt (用嘴P图): the photo, the prompt and the demo pictures whose chips fill a
 * sample prompt (LazyContentBuilder kind 12); the create button (ScreenContentLambda case 6) starts
 * [host] with `{prompt}` (ContentBuilder kind 17).
 */
class PtuScreen(@JvmField val host: TaskType, val from: String) : BaseComposable() {
    override val route: String = "ptu"

    @Composable
    override fun KmContent() {
        val viewModel: PtuViewModel = viewModel()
        val context = LocalContext.current
        Scaffold(
            topBar = { ComposeContentDispatcher(this, 13)(currentComposer, 0) },
            bottomBar = { ScreenContentLambda(6, this, viewModel, context).invoke(currentComposer, 0) },
            containerColor = ColorPalette.background,
        ) { ScaffoldContent(Modifier.padding(it)) }
    }

    @Composable
    fun ScaffoldContent(modifier: Modifier) {
        // Same owner, so the same view model as KmContent's.
        val viewModel: PtuViewModel = viewModel()
        // The demo picture last tapped (0 = none); its chip copies the sample prompt.
        val selectedDemo = remember { mutableIntStateOf(0) }
        val content = remember(viewModel, selectedDemo) { LazyContentBuilder(viewModel, selectedDemo, 12) }
        LazyVerticalGrid(
            GridCells.Fixed(3),
            modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) { content(this) }
    }
}
