/*
 * Shows the motion image selection screen: a Scaffold with a shared top bar, a
 * MotionSelectBottomBar, and a tab row above a horizontal pager with one page per MotionTab entry.
 * KmContent creates a single pager state and shares it with the bottom bar, the tabs and the
 * pager. Because swiping is disabled, choosing a tab is what moves the pager, through
 * PagerScrollHandler. SingleImageLayout and TwoImageLayout each fill a padded LazyColumn from
 * MotionSelectHandler and the MotionSelectViewModel, and differ only in the number they pass.
 */
package app.belrerix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.base.BaseComposable
import bottombar.MotionSelectBottomBar
import com.brirarix.picture.core.page.motion.MotionSelectViewModel
import app.home.PagerPageContent
import app.home.PagerScrollHandler
import kotlin.enums.EnumEntries
import app.model.MotionTab
import app.task.TaskType
import app.theme.ColorPalette
import app.ui.widget.FunctionTab
class MotionSelectImageScreen(
    val item: TaskType,
    val position: Int,
    val from: String
) : BaseComposable() {

    override val route: String = "select_image"

    @Composable
    override fun KmContent() {
        // viewModel() returns the instance held by the current ViewModelStoreOwner, so the layouts
        // below share this instance when they are under the same owner.
        val viewModel: MotionSelectViewModel = viewModel()
        val context = LocalContext.current

        val enums = MotionTab.entries
        // The page count comes from MotionTab.entries, so each entry gives one tab and one page.
        val pagerState = rememberPagerState { enums.size }

        Scaffold(
            topBar = MotionSelectSingletons.topBar,
            bottomBar = {
                MotionSelectBottomBar(
                    this,
                    viewModel,
                    context,
                    enums,
                    pagerState
                ).Content()
            },
            containerColor = ColorPalette.background
        ) {
            // The tabs above the pages, both below the top bar.
            Column(Modifier.padding(it)) { ScaffoldContent(pagerState, enums) }
        }
    }

    @Composable
    fun ScaffoldContent(
        pagerState: PagerState,
        enums: EnumEntries<MotionTab>
    ) {
        // The scope survives recomposition, which lets the tab handler run pager scroll
        // animations.
        val scope = rememberCoroutineScope()

        // selectedIndex follows the pager's current page, so the highlighted tab updates once a
        // scroll settles.
        FunctionTab(
            list = ArrayList(enums.map { it.title }),
            selectedIndex = pagerState.currentPage,
            onTabChoose = { page -> PagerScrollHandler(6, pagerState, scope).invoke(page) }
        )

        // beyondViewportPageCount = 1 keeps the neighbouring page composed, and userScrollEnabled
        // = false makes tab choice the only way to change page.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = 1,
            userScrollEnabled = false,
            pageContent = { page -> PagerPageContent(enums, this@MotionSelectImageScreen, 2).invoke(this, page) }
        )
    }

    @Composable
    fun SingleImageLayout() {
        val viewModel: MotionSelectViewModel = viewModel()
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxSize(),
            content = MotionSelectHandler(viewModel, 1)
        )
    }

    @Composable
    fun TwoImageLayout() {
        val viewModel: MotionSelectViewModel = viewModel()
        // Same layout as SingleImageLayout; only the number given to MotionSelectHandler differs,
        // 0 here and 1 there.
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxSize(),
            content = MotionSelectHandler(viewModel, 0)
        )

    }

}
