/*
 * Shows photo-ageing modes as a tab row over a swipeable pager, with a create button in the
 * scaffold's bottom bar. One PagerState, sized from PhotoMotionType.all, ties them together: the
 * tabs read and scroll it, the pager draws one page per type, and the button reads its current
 * page to pick the task. Each composable fetches LifeViewModel with viewModel(), which under one
 * ViewModelStoreOwner yields a shared instance.
 */
package app.life

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import android.content.Context
import app.base.BaseComposable
import app.task.TaskType
import app.ui.lazy.ContentBuilder
import app.ui.widget.CreateButton
import app.util2.ToastUtil
import com.brirarix.picture.R
import app.model.PhotoMotionType
import app.theme.ColorPalette
import app.ui.widget.FunctionTab
import com.brirarix.picture.core.page.life.LifeViewModel
import kotlinx.coroutines.launch

class LifeScreen(val name: String) : BaseComposable(){
    override val route = "life"

    @Composable
    override fun KmContent() {
        // Remembered without keys, so the list and the page count built from it stay fixed across
        // recompositions.
        val pageList = remember{ PhotoMotionType.all.asList() }
        val pagerState = rememberPagerState { pageList.size }
        val viewModel: LifeViewModel = viewModel()
        val context = LocalContext.current
        Scaffold(
            topBar = {},
            bottomBar = {
                LifeTopBarContent(
                    pageList = pageList,
                    pagerState = pagerState,
                    viewModel = viewModel,
                    context = context
                )
            },
            containerColor = ColorPalette.background,
            content = { ScaffoldContent(Modifier.padding(it), pageList, pagerState) }
        )
    }

    @Composable
    fun ScaffoldContent(
        modifier: Modifier,
        pageList: List<PhotoMotionType>,
        pagerState: PagerState,
    ) {
        val coroutineScope = rememberCoroutineScope()
        Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            // Titles follow pageList order, so tab index i is page i, and selectedIndex tracks
            // currentPage so swiping moves the highlight.
            FunctionTab(list = ArrayList(pageList.map { it.title }), selectedIndex = pagerState.currentPage, onTabChoose = {
                coroutineScope.launch {
                    // animateScrollToPage suspends, so it runs in a scope tied to this
                    // composition, and offset 0 lands on the page start.
                    pagerState.animateScrollToPage(it, 0f)
                }
            })
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
            ) { position ->
                // The example pairs of the ageing pages; the last page turns the photo into a child.
                when (pageList[position]) {
                    PhotoMotionType.OLD_YOUNG -> oldPage(R.drawable.chat_art_xiao, R.drawable.life_old_xiao)
                    PhotoMotionType.OLD_MIDDLE -> oldPage(R.drawable.chat_art_zhongnianren, R.drawable.life_old_zhongnianren)
                    PhotoMotionType.CHILD -> childPage()
                }
            }
        }
    }

    @Composable
    fun oldPage(before: Int, after: Int) {
        // Each page fetches the view model itself instead of taking the one from KmContent.
        val viewModel: LifeViewModel = viewModel()
        LazyColumn(modifier = Modifier.fillMaxSize(), content = {
            oldPageItems(before, after, viewModel)
        })
    }

    @Composable
    fun childPage() {
        val viewModel: LifeViewModel = viewModel()
        LazyColumn(modifier = Modifier.padding(16.dp).fillMaxSize(), content = {
            LifeItemsContent(viewModel)
        })
    }

    /**
     * The create button under the pages: the child page goes through ContentBuilder kind 15, the
     * ageing pages start the task with their own type. No picked photo gives the code's hint.
     */
    @Composable
    fun LifeTopBarContent(
        pageList: List<PhotoMotionType>,
        pagerState: PagerState,
        viewModel: LifeViewModel,
        context: Context,
    ) {
        // Read during composition, so the click handler sees the page that was current at the last
        // recomposition.
        val type = pageList[pagerState.currentPage]
        // Keyed on the view model, context and screen, so the builder is reused until one of them
        // changes.
        val onChild = remember(viewModel, context, this) { ContentBuilder(15, viewModel, context, this) }
        CreateButton(TaskType.BAIBIANRENSHENG, TaskType.BAIBIANRENSHENG.title.orEmpty()) { callback ->
            if (type == PhotoMotionType.CHILD) {
                // The builder is invoked with the button's callback as an ordinary function.
                onChild(callback)
            } else if (!viewModel.createTask(context, type, name, callback as Function3<*, *, *, *>)) {
                ToastUtil.show("请选择一张照片")
            }
        }
    }
}
