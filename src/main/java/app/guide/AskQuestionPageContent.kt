/*
 * Builds the guide page that asks which problems the user has. An inner padded column holds the
 * robot head, a prompt and QuestionList. A spacer and two buttons follow it and go straight into
 * the caller's column. The confirm button sends code 3 and the grey one sends code 4.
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

class AskQuestionPageContent(val viewModel: GuideViewModel) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RobotHeadAnim()
            AnimText("请选择您现有存在的问题")
            Spacer(modifier = Modifier.height(12.dp))
            QuestionList()
        }
        // Weighted in the enclosing column so the buttons sit at its bottom
        Spacer(modifier = with(scope) { Modifier.weight(1.0f) })
        // As on the AI page, remember keyed on viewModel builds each handler once per view model
        // instead of on every recomposition.
        GreenButton(text = "确定", onClick = remember(viewModel) { GuideChoiceAction(viewModel, 3) })
        GreyButton(text = "我对做视频没兴趣", onClick = remember(viewModel) { GuideChoiceAction(viewModel, 4) })
    }
}
