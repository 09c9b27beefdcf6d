/*
 * Builds the AI introduction step as a padded, centered column: an animated robot head, two groups
 * of one bold line followed by grey lines, and a green button at the bottom. The view model is
 * used only to build the button's action.
 */
package app.guide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brirarix.picture.core.page.guide.GuideViewModel

class AiStartContent(private val viewModel: GuideViewModel) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            Modifier.padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RobotHeadAnim()
            // With the column's 16.dp spacing on both sides, this makes a 44.dp gap (16 + 12 + 16)
            // below the head.
            Spacer(Modifier.height(12.dp))
            AnimText("我还能帮你写")
            AnimGreyText("写文章、文案，原创度高达99.9%")
            AnimGreyText("一键成文")
            // Separates the two text groups by 33.dp (16 + 1 + 16), slightly more than the 16.dp
            // gap between lines.
            Spacer(Modifier.height(1.dp))
            AnimText("我也是")
            AnimGreyText("健康、娱乐、电影电视剧、化妆")
            AnimGreyText("游戏等等等等各方面的专家")
            AnimGreyText("可以解答您的任何问题")
            // Takes all vertical space left in the column, so the button sits at the bottom edge;
            // if nothing is left it gets zero height.
            Spacer(Modifier.weight(1f))
            GreenButton(
                "开启我的AI之旅",
                remember(viewModel) { OpenAiAction(viewModel) }
            )
        }
    }
}
