/*
 * Builds the avatar creation page as a Scaffold whose top bar, bottom bar and body are delegated
 * to small callable objects. The body calls back into ScaffoldContent. KmContent and
 * ScaffoldContent both obtain AvatarCreateViewModel through viewModel(), so under the same owner
 * they share the item list and selected index that the grid and bottom bar read.
 */
package app.avatar

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.task.TaskType
import app.base.BaseComposable
import app.ui.ComposeContentDispatcher
import app.ui.lazy.LazyContentBuilder
import app.ui.lazy.ScreenContentLambda
import app.theme.ColorPalette.pageBackground as PageBackgroundColor
import com.brirarix.picture.core.page.avatar.AvatarCreateViewModel

class AvatarCreateScreen(@JvmField val entrySource: TaskType, val fromPage: String) : BaseComposable() {
    /**
     * The route is derived from the entry task type's key; for example, key "x" gives "x_screen",
     * so each TaskType gets its own route.
     */
    override val route: String = entrySource.key + "_screen"

    @Composable
    override fun KmContent() {
        // The local Context is handed to the bottom bar lambda, which needs it alongside the view
        // model.
        val tempComposer = (LocalContext.current as Context)
        val createVM = viewModel<AvatarCreateViewModel>()
        return Scaffold(
            topBar = { ComposeContentDispatcher(this, 5)(currentComposer, 0) },
            bottomBar = { ScreenContentLambda(3, this, createVM, tempComposer).invoke(currentComposer, 0) },
            containerColor = PageBackgroundColor,
            content = { pd -> ScaffoldContentLambda(this)(pd) },
        )
    }

    // Four-column grid of avatar styles; the content builder gets the currently selected item.
    @Composable
    fun ScaffoldContent(modifier: Modifier) {
        val createViewModel = viewModel<AvatarCreateViewModel>()
        // Reading selectedIndex.value here makes this composable recompose whenever the selection
        // changes.
        val selectedItem = createViewModel.avatarItems.get(createViewModel.selectedIndex.value)
        // The builder is rebuilt only when the selected item or the view model changes; the 8 is
        // passed through to LazyContentBuilder as is.
        val content = remember(selectedItem, createViewModel) {
            LazyContentBuilder(createViewModel, selectedItem, 8)
        }
        LazyVerticalGrid(
            GridCells.Fixed(4),
            modifier.padding(horizontal = 16.dp)
                .fillMaxWidth(1.0f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) { content(this) }
    }
}
