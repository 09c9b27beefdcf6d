/*
 * Fills a lazy list with the script input first and, unless skipInit is set, a header and then one
 * upload row for each entry of items.
 */
package app.bririvel

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui.widget.TextInputWithLimit
import app.lists.uploadItemContentType
import app.widgets.UploadListItem
import com.brirarix.picture.core.page.shuziren.KouBoUploadViewModel

class KouBoLazyListContent(
    private val skipInit: Boolean,
    private val items: SnapshotStateList<*>,
    private val viewModel: KouBoUploadViewModel,
) {

    fun LazyListScope.Content() {
        item {
            // The script card (KouBoUploadScreen.kt:87): the text the digital human speaks.
            TextInputWithLimit(viewModel.text.value, "请输入口播文案", 300, "添加文案") { viewModel.text.value = it }
        }

        if (!skipInit) {
            item {
                KouBoListHeader()
            }
            // The row count is items.size as read when the scope is built; each row gets the whole
            // list plus its own index, and the content type is derived from the same list.
            items(
                count = items.size,
                contentType = uploadItemContentType(items),
            ) { index ->
                UploadListItem(items, viewModel, index)
            }
        }

    }
}
