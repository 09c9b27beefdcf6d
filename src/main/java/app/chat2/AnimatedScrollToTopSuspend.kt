/*
 * When the nullable list has items, clears the flag and then animates the list to the item at
 * index equal to the list's size; null or empty input does nothing.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun AnimatedScrollToTopSuspend(
    items: List<Any?>?,
    listState: LazyListState,
    scrollFlag: MutableState<Boolean>
) {
    val size = items?.size ?: 0
    if (size > 0) {
        scrollFlag.value = false
        listState.animateScrollToItem(size, 0)
    }
}
