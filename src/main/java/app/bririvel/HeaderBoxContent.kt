/*
 * Lays out the header: a horizontal pager of fixed-width cards centred in the surrounding box,
 * with an add-image button after it. Each page is drawn by a HeaderPagerItem that shares this
 * pager state, scope and item list. A picked image arrives as a string, is parsed to a Uri and is
 * passed to a remembered ContentBuilder.
 */
package app.bririvel

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.dp
import android.net.Uri
import app.ui.lazy.ContentBuilder
import com.brirarix.picture.core.data.template.TemplateItem
import com.brirarix.picture.core.page.shuziren.BririVelViewModel
import kotlinx.coroutines.CoroutineScope

class HeaderBoxContent(
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
    private val viewModel: BririVelViewModel,
    private val pageItems: SnapshotStateList<TemplateItem>,
) {
    @Composable
    fun BoxWithConstraintsScope.Content() {
        val itemWidth = headerItemWidth
        // Side padding that centres the fixed-width page in the box
        val contentPadding = (maxWidth - itemWidth) / 2
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(
                horizontal = contentPadding
            ),
            pageSize = PageSize.Fixed(itemWidth),
            beyondViewportPageCount = 1,
            pageSpacing = 16.dp,
        ) { page ->
            with(HeaderPagerItem(pagerState, coroutineScope, pageItems)) {
                Content(page)
            }
        }
        // Keyed on all three inputs, so the same ContentBuilder is reused across recompositions
        // and rebuilt only when one of them changes.
        val onImagePicked = remember(coroutineScope, viewModel, pagerState) {
            ContentBuilder(18, coroutineScope, viewModel, pagerState)
        }
        AddImageButton { onImagePicked(Uri.parse(it)) }
    }
}
