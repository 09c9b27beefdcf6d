/*
 * Builds two screens. The first is a tab row over a horizontal pager, both driven by the view
 * model's modes. The second is a sample video above a button. In the pager screen the tabs and the
 * swipes share one PagerState: the tab row highlights state.currentPage, and a tap launches an
 * animated scroll in a coroutine scope that is tied to the composition.
 */
package app.bririvel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation.LocalChatSession as LocalCurrentSession
import app.me.settings.PagerContent
import app.ui.widget.FunctionTab
import app.ui.widget.SimpleGreenBrushButton
import app.ui.widget.KmVideoPlayer
import account.CallbackInvoker
import com.brirarix.picture.R
import com.brirarix.picture.core.page.shuziren.ShuZiRenViewModel
import io.sanghun.compose.video.uri.VideoPlayerMediaItem
import kotlinx.coroutines.launch

@Composable
fun ScaffoldContent(modifier: Modifier) {
    val shuZiRenModel: ShuZiRenViewModel = viewModel()
    val funcList = shuZiRenModel.modes
    // The page count is read through a lambda, so the pager follows any change in the size of
    // modes; an empty list gives zero pages.
    val state = rememberPagerState { funcList.size }
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // it is the index of the chosen tab and is used directly as the page number, so the tabs
        // and the pages stay matched only while both follow the order of modes.
        FunctionTab(ArrayList(funcList.map { it.title }), state.currentPage, onTabChoose = {
            coroutineScope.launch {
                state.animateScrollToPage(it)
            }
        })
        HorizontalPager(
            state = state,
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxSize()
        ) {
            // it is the page index; a new PagerContent is built each time a page composes, with
            // the fixed argument 3.
            PagerContent(shuZiRenModel, 3).invoke(this, it)
        }

    }
}

@Composable
fun KouBoContent() {
    val chatSession = LocalCurrentSession.current
    Column(
        Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) makes the player fill whatever height the column has left after the button.
        KmVideoPlayer(
            Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .weight(1f),
            videoPlayerMediaItem = VideoPlayerMediaItem.RawResourceMediaItem(R.raw.sample)
        )
        // CallbackInvoker's default kind opens the video page (KmScreenPage(5)).
        SimpleGreenBrushButton(Modifier, null, onClick = {
            CallbackInvoker(chatSession, 7).invoke()
        })
    }

}
