/*
 * Builds the home screen and its bottom tab buttons. HomeLayout takes the tab list and pager state
 * from MainViewModel. It creates one HazeState and a HazeStyle tinted from the palette background,
 * then hands them to a Scaffold. The Scaffold's bottom bar (HomeBottomBar) and its body
 * (ScaffoldPaddingContent) share that HazeState, so both blur effects use the same source.
 * TabNavigationItem draws one weighted tab button whose clicks pass through ThrottledClickAction.
 * DemoVideoPopup shows DemoVideoDialogContent inside a Dialog.
 */
@file:JvmName("MainScreen2")

package app.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation.AppScaffold
import app.chat2.ChatTab
import app.compose.screens.AiTab
import creativetab.CreativeTab
import app.discover.DiscoverTab
import app.me.settings.MeTab
import app.tab.ScaffoldTab
import app.theme.ColorPalette
import com.brirarix.picture.core.home.MainViewModel
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import app.haze.HazeTint

/**
 * Top-level tab objects; MeTab is also listed in secondaryTabs.
 */
val tabItems = listOf(
    ChatTab,
    AiTab, DiscoverTab, MeTab
)

val secondaryTabs = listOf(
    CreativeTab,
    MeTab, )


@Composable
fun DemoVideoPopup(onClose: () -> Unit) {
    // Reads the chat session from the AppScaffold composition local so it can be passed to the
    // dialog content along with onClose.
    val chatSession = AppScaffold.LocalChatSession.current

    // A back press or a tap outside the dialog calls the same onClose the content receives, so
    // both ways of closing end in one callback.
    Dialog(onDismissRequest = onClose, content = { DemoVideoDialogContent(onClose, chatSession)() })
}

@Composable
fun HomeLayout() {
    // The view model is scoped to the nearest ViewModelStoreOwner, so the tabs and pager state
    // outlive recomposition.
    val models = viewModel<MainViewModel>()
    val tabs = models.items
    val coroutineScope = rememberCoroutineScope()

    // 创建 HazeState 供所有需要模糊的组件共享
    val hazeState = remember { HazeState() }

    // 获取背景色（用于 HazeTint）
    val backgroundColor = ColorPalette.backgroundColor

    // 根据背景色亮度动态调整 HazeTint
    val isDarkTheme = backgroundColor.luminance() < 0.5f
    // Dark backgrounds get a slightly stronger tint: luminance 0.2 is below 0.5, so alpha is 0.65;
    // luminance 0.8 gives 0.6.
    val tintColor = backgroundColor.copy(
        alpha = if (isDarkTheme) 0.65f else 0.6f
    )

    val hazeStyle = HazeStyle(
        backgroundColor = backgroundColor,
        tints = listOf(HazeTint(tintColor.value.toLong())),
        blurRadius = 24.dp,
        noiseFactor = -1f,
        fallbackTint = HazeTint.DEFAULT,
    )

    // 状态栏和导航栏的 inset 不由 Scaffold 处理
    val contentWindowInsets = ScaffoldDefaults.contentWindowInsets
        .exclude(WindowInsets.navigationBars)
        .exclude(WindowInsets.statusBars)

    // The bottom bar and the pager receive the same PagerState, so a page change made through one
    // is seen by the other.
    val pagerState = models.pagerState

    // The Scaffold's padding goes to ScaffoldPaddingContent, which applies its sides and top to
    // the pager but not its bottom.
    Scaffold(
        bottomBar = { HomeBottomBar(hazeState, hazeStyle, tabs, pagerState, coroutineScope)() },
        containerColor = backgroundColor,
        contentWindowInsets = contentWindowInsets
    ) { paddingValues: PaddingValues ->
        ScaffoldPaddingContent(hazeState, pagerState, tabs).invoke(paddingValues)
    }
}


/**
 * Weight 1f gives each item an equal share of the row among weighted siblings. The remembered
 * click time belongs to this item, so throttling is tracked per tab button.
 */
@Composable
fun RowScope.TabNavigationItem(
    currentSelectedTab :Int,
    tab : ScaffoldTab,
    selected: Boolean,
    onSelect: (Int) -> Unit
) {
    // 记录上次点击时间，用于点击节流
    val lastClickTime = remember { mutableLongStateOf(0L) }
    TextButton(
        onClick = ThrottledClickAction("底部-${tab.route}", lastClickTime, onSelect, currentSelectedTab, 0).let { action -> { action.invoke() } },
        modifier = Modifier.weight(1f)
    ) {
        TabItemContent(selected,tab).invoke(this)
    }
}
