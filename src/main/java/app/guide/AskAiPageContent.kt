/*
 * Builds one guide page: a robot head animation, a square video that plays on its own, three
 * animated text lines and two buttons. Each button hands the view model a GuideChoiceAction with
 * its own code, 1 for the green one and 2 for the grey one, so the page keeps no state of its own.
 */
package app.guide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brirarix.picture.core.page.guide.GuideViewModel
import io.sanghun.compose.video.uri.VideoPlayerMediaItem
import widget.VideoPlayerView

/**
 * Holds the view model so that each recomposition can build its click handlers against it.
 */
class AskAiPageContent(val viewModel: GuideViewModel) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(start = 48.dp, end = 48.dp, top = 32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RobotHeadAnim()
            // The width fills the padded column and aspectRatio(1.0f) sets the height equal to it,
            // so the video area is always square.
            VideoPlayerView(
                modifier = Modifier.fillMaxWidth().aspectRatio(1.0f),
                media = VideoPlayerMediaItem.RawResourceMediaItem(2131886082),
                autoPlay = true
            )
            AnimGreyText("是否使用")
            AnimText("神经网络扩散引擎")
            AnimGreyText("提升质量，开启一键成片功能")
            // Pushes the buttons to the bottom of the column
            Spacer(modifier = Modifier.weight(1.0f))
            // remember keyed on viewModel keeps the same action object across recompositions and
            // builds a new one only when a different view model is passed in.
            GreenButton(text = "是", onClick = remember(viewModel) { GuideChoiceAction(viewModel, 1) })
            GreyButton(text = "否", onClick = remember(viewModel) { GuideChoiceAction(viewModel, 2) })
        }
    }
}
