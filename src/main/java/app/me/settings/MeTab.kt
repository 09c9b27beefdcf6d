package app.me.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.chat2.GridItemContent
import app.navigation.LocalChatSession
import history.BottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import app.login.LoginDismissAction
import app.tab.ScaffoldTab
import app.theme.ColorPalette
import app.ui.component.ClickTrackingAction
import app.vip.VipManager
import com.brirarix.picture.R
import picture.util.AppDatabaseProvider
import user.UserComponents

object MeTab : ScaffoldTab() {
    /**
     * Each getter returns a fixed value, so every read yields the same route, title and icons.
     */
    override val route: String get() = "me"

    override val titleResId: Int get() = R.string.bk_里

    override val iconResId: Int get() = R.drawable.chat_ic_nav_me

    override val selectedIconResId: Int get() = R.drawable.chat_ic_nav_me_select

    @Composable
    override fun Content(scaffoldPadding: PaddingValues) {
        MeContent(scaffoldPadding)
    }
}

/**
 * One page of the Me tab's history pager (PagerContent case 0, ListComposable kind 1): the tasks
 * as a two-column grid of GridItemContent cells, a tap handled by the navigator. Its height is
 * bounded by the screen, as the pager sits inside the tab's LazyColumn.
 */
@Composable
fun HistoryTabContent(items: List<BottomSheetState>) {
    val session = LocalChatSession.current
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = LocalConfiguration.current.screenHeightDp.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(items.size, key = { items[it].id }) { index ->
            GridItemContent(1, items, session)(this, index)
        }
    }
}

/**
 * The Me tab: the account header (login, VIP banner, settings), then the history with its tabs
 * (全部, 视频, 图片) kept at the top while the list scrolls, and the history pager below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MeContent(scaffoldPadding: PaddingValues) {
    val tabs = remember { listOf("全部", "视频", "图片") }
    val pagerState = rememberPagerState { tabs.size }
    val coroutineScope = rememberCoroutineScope()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = scaffoldPadding.calculateBottomPadding())
    ) {
        item { MeHeader() }
        stickyHeader { StickyHeader(tabs, pagerState, coroutineScope)(this) }
        item { HistoryPager(pagerState) }
    }
}

/** The history pages (PagerContent case 0) over every task, newest first. */
@Composable
fun HistoryPager(pagerState: PagerState) {
    val history = remember { AppDatabaseProvider.database().wordDao().allTasks() }
        .collectAsState(initial = emptyList())
    val pages = remember(history) { PagerContent(history, 0) }
    HorizontalPager(state = pagerState, verticalAlignment = Alignment.Top) { page ->
        pages(this, page)
    }
}

/** Login row (我的-登录), settings icon (我的-设置) and the VIP banner (我的-vip). */
@Composable
private fun MeHeader() {
    val session = LocalChatSession.current
    val context = LocalContext.current
    val user by UserComponents.userRepository.userFlow.collectAsState()
    val vipInfo by VipManager.vipInfo.collectAsState()
    val loginClick = remember { mutableLongStateOf(0L) }
    val settingsClick = remember { mutableLongStateOf(0L) }
    val vipClick = remember { mutableLongStateOf(0L) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            val loggedIn = !user?.token.isNullOrEmpty()
            Text(
                text = if (loggedIn) user?.nickName?.ifEmpty { null } ?: "用户${user?.userId}" else "点击登录",
                fontSize = 20.sp,
                color = ColorPalette.textPrimary,
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = remember(context) { LoginDismissAction(loginClick, context, 1) } as () -> Unit)
            )
            Image(
                painter = painterResource(R.drawable.me_tab_image),
                contentDescription = "设置",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = remember(session) { ClickTrackingAction(settingsClick, session, 2) } as () -> Unit)
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = remember(session) { ClickTrackingAction(vipClick, session, 1) } as () -> Unit)
        ) {
            Image(painter = painterResource(R.drawable.ic_vip_banner), contentDescription = null, modifier = Modifier.fillMaxWidth())
            Text(
                text = if (VipManager.isVip()) vipInfo?.vipTitle ?: "会员" else vipInfo?.banner ?: "开通会员",
                fontSize = 16.sp,
                color = ColorPalette.textPrimary
            )
        }
    }
}
