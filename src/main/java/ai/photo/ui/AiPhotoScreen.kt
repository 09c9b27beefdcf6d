/*
 * Builds the AI photo screen in Compose: a Scaffold with a top bar, a bottom bar and a body
 * holding a tab row above a horizontal pager. aiContent is the entry point and owns the
 * PagerState, which it passes to the bottom bar and the body so both follow the same page. The
 * pager and grid helpers each call viewModel for AiPhotoViewModel, so under one
 * ViewModelStoreOwner they share one instance and its state. iconTextButton is a reusable
 * throttled button built from an icon and a string resource.
 */
package ai.photo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.base.BaseComposable
import app.chat2.PageContentLambda
import app.home.PagerPageContent
import app.home.PagerScrollHandler
import app.model.ImageMode
import app.shape.ComposerCacheUtil
import app.task.TaskType
import app.theme.ColorPalette
import app.ui.ComposeContentDispatcher
import app.ui.ListSizeProvider
import app.ui.component.ThrottledCallbackAction
import app.ui.widget.FunctionTab
import com.brirarix.picture.core.page.ai.photo.AiPhotoViewModel

class AiPhotoScreen(
    val from: String,
    val initialText: String?,
    val initialImage: ImageMode?
) : BaseComposable() {
    override val route = "aiphoto"
    val type = TaskType.AIHUITU

    @Composable
    override fun KmContent() {
        aiContent()
    }

    /**
     * Keeps the tab row and the pager on one PagerState, so the highlighted tab is always the
     * pager's current page.
     */
    @Composable
    fun pagerContent(
        modifier: Modifier,
        list: List<ImageMode>,
        pagerState: PagerState
    ) {
        val scope = rememberCoroutineScope()

        val vm = viewModel<AiPhotoViewModel>()

        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The titles are mapped into a new ArrayList on every recomposition.
            FunctionTab(
                list = ArrayList(list.map { it.title }),
                selectedIndex = pagerState.currentPage,
                onTabChoose = remember(scope, pagerState) {
                    PagerScrollHandler(4, pagerState, scope) as (Int) -> Unit
                })

            // Swiping is off, so the page changes only when code scrolls the state, such as the
            // tab handler. One page on each side of the visible page is composed ahead of time.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 20.dp),
                beyondViewportPageCount = 1,
                userScrollEnabled = false,
                pageContent = { page -> PagerPageContent(vm, this@AiPhotoScreen, 1).invoke(this, page) }
            )

        }

    }

    @Composable
    fun aiContent() {

        val centralViewModel = viewModel<AiPhotoViewModel>()

        val context = LocalContext.current

        //页面状态
        val list = centralViewModel.imageModes
        // A null initialImage opens the first page. Otherwise the page is the position of that
        // image in imageModes, found by equality.
        val initialPage = initialImage?.run { list.indexOf(this) } ?: 0
        // Remembered per list instance. The pager reads its page count through this provider
        // instead of a fixed number.
        val pageSize = remember(list) { ListSizeProvider(list, 3) }
        val pagerState =
            rememberPagerState(initialPage = initialPage, pageCount = pageSize)

        // The key is a constant, so the block runs once when the screen enters composition. It is
        // not restarted on recomposition.
        LaunchedEffect(
            key1 = "init",
            block = PromptSyncSuspend(this@AiPhotoScreen, centralViewModel)
        )


        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { ComposeContentDispatcher(this@AiPhotoScreen, 4)(currentComposer, 0) },
            bottomBar = { AiBottomBar(this@AiPhotoScreen, centralViewModel, context, pagerState)() },
            containerColor = ColorPalette.pageBackground,
            content = { padding ->
                AiContentLambda(
                    this@AiPhotoScreen,
                    list,
                    pagerState
                )(padding)
            }

        )

    }

    @Composable
    fun iconTextButton(
        modifier: Modifier = Modifier,
        iconRes: Int,
        text: Int,
        onClick: () -> Unit
    ) {
        val label = stringResource(id = text)
        // One value, 4, serves as the corner radius, the vertical padding and the gap between the
        // icon and the text.
        val paddingSize = 4f
        // 上次点击时间，供节流判断
        val lastClickTime = remember { mutableLongStateOf(0L) }
        Row(
            modifier = ComposerCacheUtil.roundedBackground(
                cornerDp = paddingSize,
                modifier = modifier,
                backgroundColor = ColorPalette.buttonBackground
            )
                .padding(horizontal = 8.dp, vertical = paddingSize.dp)
                .clickable(
                    onClick = ThrottledCallbackAction(onClick, "ai生图-$label", lastClickTime)
                ),

            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = "",
                modifier = Modifier.padding(end = paddingSize.dp)
            )

            Text(
                text = label,
                color = ColorPalette.textPrimary,
                fontSize = 12.sp
            )

        }

    }


    @Composable
    fun imageToImagePage() {
        val vm = viewModel<AiPhotoViewModel>()

        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = remember(vm) { AiPhotoCallback(2, vm) }
        )
    }

    @Composable
    fun textToImagePage() {
        val vm = viewModel<AiPhotoViewModel>()

        // These values are read during composition, so a change to imageSource or textPrompt
        // recomposes this page.
        val activity = vm.imageSource.value
        val context = LocalContext.current
        val prompt = vm.textPrompt.value
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = remember(vm, this, prompt, context, activity) {
                @Suppress("UNCHECKED_CAST")
                (PageContentLambda(
                    vm, this@AiPhotoScreen, prompt, context, activity, 2
                ) as androidx.compose.foundation.lazy.grid.LazyGridScope.() -> Unit)
            }
        )
    }

}
