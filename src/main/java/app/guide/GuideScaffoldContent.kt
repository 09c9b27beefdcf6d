/*
 * Chooses which guide page to show from the GuideState given at construction. The page is drawn
 * inside a Box that applies the scaffold's inner padding and anchors content to the top start.
 */
package app.guide

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The state is fixed for this instance. GuideScreen makes a new one on each composition with the
 * current state.
 */
class GuideScaffoldContent(private val state: GuideState) {
    @Composable
    operator fun invoke(pd: PaddingValues) {
        Box(
            modifier = Modifier.padding(pd),
            contentAlignment = Alignment.TopStart
        ) {
            // Only the matched branch is composed, so switching state replaces the page rather
            // than stacking pages.
            when (state) {
                GuideState.StartState -> AIStartPage()
                GuideState.ChooseAiFunctionState -> AskQuestionPage()
                GuideState.TalkWithAIState -> AskAIPage()
                GuideState.TalkWithVideoState -> AskVideoPage()
                GuideState.Final -> EnterAIPage()
                GuideState.IntroduceGenderState -> GenderPage()
                GuideState.IntroduceFirstState -> HelloPage()
                GuideState.FinishIntroduce -> IntroduceSecondPage()
            }
        }
    }
}
