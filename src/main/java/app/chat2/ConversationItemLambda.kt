/*
 * Renders ChatGuideItem with the given strings and a kind 0 PageContentLambda as its callback,
 * which reports the picked string and then moves the list in the supplied scope.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.component.ChatGuideItem
import kotlinx.coroutines.CoroutineScope

class ConversationItemLambda(
    val items: List<String>,
    val onScroll: (String, Boolean) -> Unit,
    val scope: CoroutineScope,
    val pageItems: List<Any?>,
    val listState: LazyListState,
    val visibility: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        // The callback is rebuilt only when one of these four keys changes; visibility is not a
        // key, so passing a different visibility state alone keeps the old callback and its old
        // flag.
        val callback = remember(onScroll, scope, pageItems, listState) {
            PageContentLambda(
                onScroll,
                scope,
                pageItems,
                listState,
                visibility,
                0
            )
        }
        ChatGuideItem(
            items,
            callback
        )
    }
}
