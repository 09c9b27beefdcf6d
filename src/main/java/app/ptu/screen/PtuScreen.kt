package app.ptu.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import app.base.BaseComposable
import app.task.TaskType
import app.theme.ColorPalette
import app.theme.GradientPalette
import app.ui.ComposeSwitchLambda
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
        // The example of the demo picture last tapped (0 = none); its chip copies the sample prompt.
        val selectedDemo = remember { mutableIntStateOf(0) }
        val content = remember(viewModel, selectedDemo) { LazyContentBuilder(viewModel, selectedDemo, 12) }
        LazyVerticalGrid(
            GridCells.Fixed(3),
            modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) { content(this) }
        if (selectedDemo.intValue != 0) DemoDialog(viewModel, selectedDemo)
    }

    /**
     * The demo picked, at full size; its chip copies the demo's sample prompt into the prompt and
     * closes the dialog (ComposeSwitchLambda kind 8, "demo_ps_using").
     */
    @Composable
    private fun DemoDialog(viewModel: PtuViewModel, selectedDemo: MutableIntState) {
        Dialog(onDismissRequest = { selectedDemo.intValue = 0 }) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painterResource(selectedDemo.intValue),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)),
                    contentScale = ContentScale.FillWidth,
                )
                Text(
                    "使用示例",
                    modifier = Modifier.padding(top = 16.dp)
                        .composed { ComposeSwitchLambda(viewModel, selectedDemo, 8)(this, currentComposer, 0) as Modifier }
                        .background(GradientPalette.primary, RoundedCornerShape(50))
                        .padding(horizontal = 32.dp, vertical = 10.dp),
                    color = ColorPalette.background,
                    fontSize = 16.sp,
                )
            }
        }
    }
}
