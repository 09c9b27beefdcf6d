/*
 * Shows the dress screen: a Scaffold with helper-built top and bottom bars around a four-column
 * template grid. On entering composition it starts DressTemplateLoader, which fills the view
 * model's template list, or leaves it empty on failure. scaffoldContent reads that list and hands
 * it to LazyContentBuilder. Both composables get the same DressViewModel from viewModel(), so the
 * loader and the grid share one list.
 */
package app.dress

import app.task.TaskType
import app.base.BaseComposable
import app.theme.ColorPalette
import app.ui.ComposeContentDispatcher
import app.ui.lazy.LazyContentBuilder
import app.ui.lazy.ScreenContentLambda
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brirarix.picture.core.page.dress.DressViewModel

class DressScreen(@JvmField val host: TaskType, val title: String) : BaseComposable() {

    override val route = "dress_screen"

    @Composable
    override fun KmContent() {
        val context = LocalContext.current
        val viewModel: DressViewModel = viewModel()
        // The constant key makes the load run once when the screen enters composition, not again
        // on recomposition.
        LaunchedEffect("init") { DressTemplateLoader(viewModel).load() }
        Scaffold(
            topBar = { ComposeContentDispatcher(this, 9)(currentComposer, 0) },
            bottomBar = { ScreenContentLambda(5, this, viewModel, context).invoke(currentComposer, 0) },
            containerColor = ColorPalette.containerColor,
            content = { pd -> scaffoldContent(Modifier.padding(pd)) }
        )
    }

    @Composable
    fun scaffoldContent(modifier: Modifier) {
        val viewModel: DressViewModel = viewModel()
        val items = viewModel.templates.value
        val contentModifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()

        // Columns share the width left after padding and gaps; on a 360dp screen, 360 − 32 padding
        // − 3×8 gaps leaves 304dp, so each column is 76dp.
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = contentModifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) { LazyContentBuilder(items, viewModel, 11)(this) }
    }
}
