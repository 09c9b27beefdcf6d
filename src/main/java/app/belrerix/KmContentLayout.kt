/*
 * Lays out a screen body as a full-size column, stacked from the top and centred horizontally, and
 * hands its content to helper.ScaffoldContent with the pager state and tab entries. The invoke
 * operator lets an instance be called like a composable.
 */
package app.belrerix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.model.MotionTab
import kotlin.enums.EnumEntries

class KmContentLayout(
    private val helper: MotionSelectImageScreen,
    private val pagerState: PagerState,
    private val pageContent: EnumEntries<MotionTab>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Padding comes before fillMaxSize, so the column fills only the space left inside the
        // given insets.
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            helper.ScaffoldContent(pagerState, pageContent)
        }
    }
}
