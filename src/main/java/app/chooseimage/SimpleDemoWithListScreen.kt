/*
 * Shows a list screen whose content comes from SimpleDemoWithListViewModel. On first composition
 * it starts EmojiListLoader and shows a spinner while the items are empty. Once items arrive, it
 * builds a Scaffold around the item at the view model's selected index. The content area caches
 * its LazyColumn builder with remember, keyed on the list, item, index and view model, and the
 * bottom bar receives the screen, the navigation session and the current item.
 */
package app.chooseimage

import app.task.TaskType
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation.AppScaffold
import app.theme.ColorPalette
import app.ui.component.LoadingComponents
import com.brirarix.picture.core.data.home.HomeSubItem
import com.brirarix.picture.core.page.simple.SimpleDemoWithListViewModel
import app.base.BaseComposable

internal class SimpleDemoWithListScreen(
    val itemType: TaskType,
    val title: String,
) : BaseComposable() {

    override val route: String = "simple_demo_list"

    @Composable
    override fun KmContent() {
        val navController = AppScaffold.LocalChatSession.current
        val vm: SimpleDemoWithListViewModel = viewModel()
        val homeList = vm.items
        val currentIndex = vm.selectedIndex.value.toInt()

        // The constant key means the load runs once when this enters composition, not again on
        // each recomposition.
        LaunchedEffect("init") {
            EmojiListLoader(vm)
        }


        if (homeList.isNotEmpty()) {
            // Only emptiness is checked above, so the selected index must stay below the item
            // count here.
            val currentItem = homeList[currentIndex]
            Scaffold(
                topBar = { EmptyTopBar() },
                bottomBar = { PreviewButtonContent(this@SimpleDemoWithListScreen, navController, currentItem) },
                containerColor = ColorPalette.pageBackground,
                // 适应脚手架传递的 padding
                content = { ScaffoldContent(Modifier.padding(it), currentItem) }
            )
        } else {
            // 显示加载指示器，避免空列表导致的索引越界
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                LoadingComponents.showCircularProgressIndicator()
            }
        }
    }

    /** 页面内容。*/
    @Composable
    fun ScaffoldContent(
        modifier: Modifier, currentItem: HomeSubItem
    ) {
        // viewModel() resolves against the same store owner and class as KmContent, so this reads
        // the same list and selected index.
        val vm: SimpleDemoWithListViewModel = viewModel()
        val homeList = vm.items
        val currentIndex = vm.selectedIndex.value.toInt()
        val contentModifier = modifier
            .padding(horizontal = 16.dp) // 添加水平外边距
            .fillMaxWidth()
        // The builder is rebuilt only when one of these keys changes, not on every recomposition.
        val lazyListContent = remember(homeList, currentItem, currentIndex, vm) {
            LazyListBuilder(currentItem, homeList, currentIndex, vm)
        }
        LazyColumn(
            modifier = contentModifier,
            content = lazyListContent
        )
    }
}
