/*
 * Puts a picked image into the view model's templates and scrolls the pager to the entry that
 * holds it.
 */
package app.bririvel

import android.net.Uri
import androidx.compose.foundation.pager.PagerState
import com.brirarix.picture.core.data.template.TemplateItem
import com.brirarix.picture.core.page.shuziren.BririVelViewModel

class SetUriAndScrollCoroutine(
    private val viewModel: BririVelViewModel,
    private val uri: Uri,
    private val pagerState: PagerState,
) {
    suspend fun run() {
        val pageItems = viewModel.templates
        val items = viewModel.templates
        // The entry that holds the picked image is marked with mode -1
        val selfIndex = pageItems.indexOfFirst {
            it.mode == -1
        }
        // With no such entry, a new one is inserted at index 0 with the uri as preview and
        // modelId, so [A, B] becomes [new, A, B] and the pager goes to page 0. Otherwise only that
        // entry's preview changes, its other fields are kept by copy, and the pager goes to its
        // index.
        val finalSelfIndex = if (selfIndex < 0) {
            items.add(
                0, TemplateItem(
                    id = "",
                    category = "",
                    preview = uri.toString(),
                    modelId = uri.toString(),
                    name = "",
                    mode = -1,
                    cover = "",
                    extra = null,
                )
            )
            0
        } else {
            items[selfIndex] = pageItems[selfIndex].copy(
                preview = uri.toString()
            )
            selfIndex
        }
        pagerState.animateScrollToPage(page = finalSelfIndex)
    }
}
