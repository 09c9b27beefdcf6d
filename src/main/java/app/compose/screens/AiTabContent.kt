/*
 * Shows the AI feed tab: a full-width, auto-advancing banner pager above a two-column grid of
 * image tiles. Both are fed from the shared AiTabViewModel lists, which AiTabContent fills once
 * from getHomeData. TopBanner draws the pager from topList, and ListItem draws one tile per
 * randomList entry. Banner pages and tiles both send taps through NoRippleClickableModifier with
 * the same view model and LocalChatSession value, told apart by tag prefix and kind.
 */
@file:JvmName("AiTabComponentsKt")

package app.compose.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.brirarix.picture.core.ui.R
import app.tab.ScaffoldTab
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brirarix.picture.core.data.home.HomeItemV4
import com.brirarix.picture.core.home.tab.ai.AiTabViewModel
import app.theme.GradientPalette
import app.theme.ColorPalette
import app.navigation.LocalChatSession
import app.api.ApiClient
import androidx.compose.foundation.lazy.grid.GridItemSpan
import com.brirarix.network.core.HttpResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Bottom nav tab definition for AI feed.
 */
object AiTab : ScaffoldTab() {
    override val route: String = "ai"

    @Composable
    override fun Content(scaffoldPadding: PaddingValues) {
        // Only the bottom part of this padding is used later, as the grid's content padding.
        AiTabContent(scaffoldPadding)
    }

    override val iconResId: Int = com.brirarix.picture.core.ui.R.drawable.bottomnavigation_feed_normal

    override val selectedIconResId: Int = com.brirarix.picture.core.ui.R.drawable.bottomnavigation_feed_selected

    override val titleResId: Int = R.string.tab_feed
}

@Composable
fun AiTabContent(scaffoldPadding: PaddingValues) {
    // viewModel() resolves from the nearest ViewModelStoreOwner. ListItem and TopBanner call it
    // again and get this same instance while they share that owner.
    val vm: AiTabViewModel = viewModel()

    // topList is a SnapshotStateList, so clearing and refilling it below recomposes the banner.
    val topList = vm.topList
    val randomList = vm.randomList

    // The constant key runs this once while the screen stays in composition. Lists are replaced
    // only on Success, and a failed call leaves earlier contents in place.
    // It runs in the view model's scope (as AiTabInitAction launches it), on the main thread: the
    // lists are never written from the network's thread while the grid is measured.
    LaunchedEffect("init") {
        vm.viewModelScope.launch {
        val home = ApiClient.apiService().getHomeData(2)
        // Any non-Success result is ignored, so a failure on first load leaves the banner hidden
        // and the grid empty.
        if (home is HttpResult.Success) {
            val data = home.data
            // Clear and addAll run with no suspension between them, so no frame shows a
            // half-refreshed list. A null list in a Success response empties its section.
            topList.clear()
            topList.addAll(data.topList ?: emptyList())

            randomList.clear()
            randomList.addAll(data.randomList ?: emptyList())
        }
        }
    }

    // Spacing between rows is the 12dp from spacedBy plus each tile's own 12dp bottom padding.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            bottom = scaffoldPadding.calculateBottomPadding(),
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = {
            // The banners span both columns above the two-column grid of items.
            item(span = { GridItemSpan(maxLineSpan) }) { TopBanner(topList) }
            items(randomList.size) { index -> ListItem(index, randomList[index]) }
        },
    )
}

@Composable
fun ListItem(index: Int, item: HomeItemV4) {
    val context = LocalContext.current

    val vm = androidx.lifecycle.viewmodel.compose.viewModel<AiTabViewModel>()
    val chatSessionLocal = LocalChatSession.current
    val key = "aifeed-${item.id}"

    // The banner fills the whole first grid line, so randomList index 0 always starts a row in the
    // left column. Index 0 gets 12dp start padding, index 1 gets 12dp end padding, and index 2 is
    // left again, so the gap between columns stays unpadded.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            // Two-column grid: only the outer edge of each column gets horizontal padding
            .padding(
                start = if (index % 2 == 0) 12.dp else 0.dp,
                end = if (index % 2 == 0) 0.dp else 12.dp,
                bottom = 12.dp
            )
            .aspectRatio(0.75113124f)
            .clip(RoundedCornerShape(12.dp))
            .composed {
                // composed is needed because the invoke call uses remember. Each tile therefore
                // keeps its own click state, and kind 0 marks grid tiles.
                NoRippleClickableModifier(key, vm, chatSessionLocal, item, 0)(this)
            },
        contentAlignment = Alignment.TopStart,
    ) {

        // A fixed drawable serves as both placeholder and error image. Crop fills the tile, which
        // is taller than wide: a 166dp-wide tile is about 221dp tall.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(item.imageUrl)
                .placeholder(2131231315)
                .error(2131231315)
                .build(),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // The overlay is drawn over the base image only for a non-null, non-empty URL. It has no
        // placeholder, so it adds nothing while loading.
        if (item.overlayUrl?.isNotEmpty() == true) {
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(item.overlayUrl)
                    .build(),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
        // Declared last, so the pill button sits above both images, pinned to the bottom with a
        // 10dp inset.
        Box(
            modifier = Modifier
                .padding(10.dp, 10.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(
                    GradientPalette.horizontalBlueGradient,
                    RoundedCornerShape(50)
                ),
            contentAlignment = Alignment.Center
        ) {
            // A null buttonText falls back to a fixed label, while an empty string is shown as is.
            Text(
                item.buttonText ?: "立即使用",
                fontSize = 14.sp,
                modifier = Modifier.padding(vertical = 10.dp)
            )
        }
    }
}

@Composable
fun TopBanner(list: SnapshotStateList<HomeItemV4>) {
    val size = list.size
    // With no banners this returns before any pager state is created, so the grid's first line
    // stays empty until topList fills.
    if (size <= 0) {
        return
    }
    val pagerState = rememberPagerState(pageCount = { size })
    val vm = viewModel<AiTabViewModel>()
    val chatSessionLocal = LocalChatSession.current
    val context = LocalContext.current

    // Advance to the next page each time the pager settles
    LaunchedEffect(pagerState.settledPage) {
        // With size 3 and settledPage 2, the target is (2+1)%3 = 0, wrapping to the first page. A
        // manual swipe also changes settledPage and restarts the wait.
        delay(2000)
        pagerState.animateScrollToPage((pagerState.settledPage + 1) % size)
    }

    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {

        // One extra page is composed on each side, so the next banner image starts loading before
        // the auto-scroll reaches it.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth(),
            beyondViewportPageCount = 1,
            pageContent = { page -> TopBannerPage(list, context, vm, chatSessionLocal)(this, page) },
        )

        // Drawn after the pager, this 120dp gradient covers the banner's bottom edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .align(Alignment.BottomStart)
                .background(
                    brush = Brush.verticalGradient(
                        0f to Color.Transparent,
                        1f to ColorPalette.paletteTone03
                    )
                )
        )
    }
}
