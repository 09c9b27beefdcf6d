/*
 * Draws one header pager page as a Card whose layer transform depends on that page's position in
 * the pager and whose clicks go through pageClickable. The card's body comes from
 * HeaderBoxCardContent for the same item list and page index.
 */
package app.bririvel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import app.modifiers.pageClickable
import app.pager.pageLayerTransform
import com.brirarix.picture.core.data.template.TemplateItem
import kotlinx.coroutines.CoroutineScope

class HeaderPagerItem(
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
    private val pageItems: SnapshotStateList<TemplateItem>,
) {
    @Composable
    fun PagerScope.Content(page: Int) {
        val modifierBase = Modifier.fillMaxWidth()
        // Remembered per pager state and page index, so the transform is built once per page
        // rather than on every recomposition.
        val layerTransform = remember(pagerState, page) {
            pageLayerTransform(pagerState, page)
        }
        Card(
            modifier = modifierBase
                .graphicsLayer(layerTransform)
                .composed { pageClickable(page, pagerState, coroutineScope) }
        ) {
            with(HeaderBoxCardContent(pageItems, page)) { invoke() }
        }
    }
}
