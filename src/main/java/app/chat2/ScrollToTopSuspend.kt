/*
 * Like the animated variant but with a non-null list: when it has items, it clears the flag and
 * jumps at once, with no animation, to the item at index equal to the list's size.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun ScrollToTopSuspend(
    items: List<Any?>,
    listState: LazyListState,
    scrollFlag: MutableState<Boolean>
) {
    val size = items.size
    if (size > 0) {
        scrollFlag.value = false
        listState.scrollToItem(size, 0)
    }
}
