/*
 * Adapts the screen's pager content to a composable that takes padding: invoke turns the given
 * PaddingValues into a padding modifier and passes it, with the items and pager state, to
 * state.pagerContent.
 */
package ai.photo.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import model.ItemData

internal class AiContentLambda(
    private val state: AiPhotoScreen,
    private val items: List<app.model.ImageMode>,
    private val pagerState: PagerState,
) {
    @Composable
     operator fun invoke(padding: PaddingValues) {
        state.pagerContent(Modifier.padding(padding), items, pagerState)
    }
}
