/*
 * Scrolls instantly to the slot just past the last message unless hasVedioId is true. The index
 * adds one when an alert is shown: 5 messages and an alert give index 6.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun scrollToLatest(lazyListState: LazyListState, state: State<List<*>?>, currentAlert: List<*>, hasVedioId: MutableState<Boolean>) {
    if (hasVedioId.value) {
        return
    }
    lazyListState.scrollToItem((state.value?.size ?: 0) + (if (currentAlert.isNotEmpty()) 1 else 0))
}
