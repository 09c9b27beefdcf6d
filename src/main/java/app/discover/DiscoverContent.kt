/*
 * Shows the discover screen as a tab bar over a horizontal pager, with one page per tab from the
 * view model. Each page picks its item list and tag list by tab type, filters items by the keyword
 * shared across all pages, and then shows a retry view, a spinner, or the tag row above a grid.
 * The keyword is cleared whenever the current page changes, so a tag chosen on one page does not
 * filter the next.
 */
package app.discover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brirarix.picture.core.home.tab.discover.DiscoverViewModel
import app.ui.component.KmCircularProgressIndicator
import app.ui.component.SimpleTabList
import app.ui.component.TagList
import app.ui.component.Image2RowsGrid
import app.ui.widget.RequestFailedView
import app.navigation.LocalChatSession
import kotlinx.coroutines.launch
import app.task.TaskLauncher
import app.task.dispatchTemplate

@Composable
fun DiscoverContent(scaffoldPadding: PaddingValues) {
    val viewModel: DiscoverViewModel = viewModel()
    val tabs = viewModel.tabs
    val chatSession = LocalChatSession.current
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    val scope = rememberCoroutineScope()

    // Runs on first composition and again each time the settled page changes; without it a tag
    // picked on one tab would go on filtering another tab's list.
    LaunchedEffect(pagerState.currentPage) {
        viewModel.keyword.value = ""
    }

    Column(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SimpleTabList(list = tabs.map { it.title }, selectedIndex = pagerState.currentPage) {
            // scrollToPage jumps straight to the tapped page without animation.
            scope.launch { pagerState.scrollToPage(it) }
        }
        // One page on each side stays composed, so a neighbour's load effect fires before it is
        // swiped into view.
        HorizontalPager(
            state = pagerState,
            beyondViewportPageCount = 1,
            pageSpacing = 8.dp,
            key = { it }
        ) { page ->
            LaunchedEffect("init" + tabs[page].route) {
                // Keyed by route, so this runs when the page enters composition, not on every
                // recomposition.
                viewModel.markPageVisible(page)
            }
            val tab = tabs[page]
            // The else branch covers NEWEST and any other tab type.
            var list = when (tab) {
                PeigeType.RECOMMEND -> viewModel.recommendItems.value
                PeigeType.FEATURED -> viewModel.featuredItems.value
                else -> viewModel.newestItems.value
            }

            var tagsList = when (tab) {
                PeigeType.RECOMMEND -> viewModel.recommendTemplates
                PeigeType.FEATURED -> viewModel.featuredTemplates
                else -> viewModel.newestTemplates
            }

            // An empty keyword maps to "全部", which is passed to TagList as the selected tag when
            // no tag is chosen.
            val selectedKeyword = viewModel.keyword.value.takeIf { it.isNotEmpty() } ?: "全部"
            if (selectedKeyword.isNotEmpty() && selectedKeyword != "全部") {
                // Items whose extra or tags are null are dropped by this filter.
                list = list?.filter { it.extra?.tags?.contains(selectedKeyword) == true }
            }

            val featuredItems = list
            // Empty is checked before null. Null means still loading, and empty shows the retry
            // view only when no tag is selected, so a tag that matches nothing can be deselected.
            if (featuredItems?.isEmpty() == true && selectedKeyword == "全部") {
                RequestFailedView(
                    onClick = { viewModel.loadPage(page) },
                    title = "获取列表失败",
                    buttonText = "重试"
                )
            } else if (featuredItems == null) {
                Box(modifier = Modifier.fillMaxSize()) {
                    KmCircularProgressIndicator(Modifier.align(Alignment.Center))
                }
            } else {
                Column(modifier = Modifier.fillMaxSize()) {
                    if (!tagsList.isNullOrEmpty()) {
                        // Writing the shared keyword recomposes this page with the filtered list.
                        TagList(tags = tagsList, selectedTag = selectedKeyword) {
                            viewModel.keyword.value = it
                        }
                    }
                    // Each click hands the item to the task launcher with the "discover" source
                    // and the DISCOVER_VIDEO task type.
                    Image2RowsGrid(
                        list = featuredItems,
                        header = {
                            DiscoverHeader(scaffoldPadding)
                        },
                        onItemClick = { item ->
                            TaskLauncher.dispatchTemplate(chatSession, item, "discover", app.task.TaskType.DISCOVER_VIDEO)
                        }
                    )
                }
            }
        }
    }
}
