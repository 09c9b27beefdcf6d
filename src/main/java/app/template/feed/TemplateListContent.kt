/*
 * Renders the body of the template feed screen from a template list, its categories and the view
 * model. A null list shows a centered progress indicator, an empty list shows EmptyView, and a
 * non-empty list shows an image grid. The grid is filtered by the selected category when there are
 * more categories than the leading 全部 entry. Item clicks go through a TemplateItemClickHandler
 * built over the list actually displayed, so the index it receives matches that list rather than
 * the full feed.
 */
package app.template.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.ChatSession
import app.ui.component.Image2RowsGrid
import app.ui.component.KmCircularProgressIndicator
import app.ui.component.EmptyView
import app.ui.widget.TagChoose
import com.brirarix.picture.core.data.template.TemplateItem
import com.brirarix.picture.core.page.feed.TemplateViewModel

class TemplateListContent(

    private val templates: List<TemplateItem>?,
    private val categories: SnapshotStateList<String>,
    private val viewModel: TemplateViewModel,
    private val listState: ChatSession,
    private val clickHandler: TemplateListScreen,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {

        val feed = templates
        when {
            feed == null -> {
                Box(
                    modifier = Modifier.padding(padding).fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    KmCircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }

            feed.isNotEmpty() -> {
                Column(
                    modifier = Modifier
                        .padding(padding)
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // tab
                    if (categories.size > 1) {
                        // currentType holds the selected category index; it must lie within
                        // categories, or the lookup below throws IndexOutOfBoundsException.
                        val selected = (viewModel.currentType.value as Number).toInt()

                        TagChoose(
                            list = categories,
                            selectedIndex = selected,
                            onTagClick = { tag: String -> viewModel.selectCategory(categories.indexOf(tag)) }
                        )
                        val filteredFeed = if (categories[selected] == "全部") {
                            feed
                        } else {
                            // Items with no extra or no tags never match a specific category.
                            feed.filter {
                                it.extra?.tags?.contains(categories[selected]) == true
                            }
                        }

                        Image2RowsGrid(
                            list = filteredFeed,
                            onItemClick = { item ->
                                TemplateItemClickHandler(listState, filteredFeed, clickHandler, 0).invoke(filteredFeed.indexOf(item))
                            }
                        )
                    } else {
                        // A single category means only 全部 exists, so the feed is shown unfiltered
                        // and without tabs.
                        Image2RowsGrid(
                            list = feed,
                            onItemClick = { item ->
                                TemplateItemClickHandler(listState, feed, clickHandler, 0).invoke(feed.indexOf(item))
                            }
                        )
                    }

                }
            }

            else -> EmptyView(modifier = Modifier.padding(padding))
        }
    }
}
