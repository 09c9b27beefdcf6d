/*
 * Builds the guide page that asks whether the user makes videos, with the robot head, an animated
 * prompt and two answer tiles. Each tile sits alone in a full-width row and sends its own code to
 * GuideChoiceAction: 5 for "会" and 6 for "不会". This page has no bottom buttons.
 */
package app.guide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brirarix.picture.core.page.guide.GuideViewModel

class AskVideoPageContent(val viewModel: GuideViewModel) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RobotHeadAnim()
            AnimText("请问您平时会制作视频吗？")
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                // Both tiles get false as their second argument, and each handler is remembered
                // per view model so that recomposition does not replace it.
                SquareText(text = "会", false, onclick = remember(viewModel) { GuideChoiceAction(viewModel, 5) })
            }
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                SquareText(text = "不会", false, onclick = remember(viewModel) { GuideChoiceAction(viewModel, 6) })
            }
        }
    }
}
