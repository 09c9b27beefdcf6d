/*
 * Fills a dropdown menu column with one full-width item per entry in viewState.buckets. Each
 * item's label is drawn by ListLayout. Its click is a type 0 PayClickHandler, which closes the
 * menu and then reports the chosen bucket to viewState.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.MatisseUiState

// Dropdown menu content: one item per bucket.
class CollectionUtils(
    private val viewState: MatisseUiState,
    private val onDismiss: () -> Unit,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(column: ColumnScope) {
        // An empty bucket list produces a menu with no items.
        for (bucket in viewState.buckets) {
            val fillMaxWidth = Modifier.fillMaxWidth()
            val padding = PaddingValues(horizontal = 8.dp, vertical = 2.dp)

            val item = ListLayout(bucket, viewState)

            // The remember is keyed on all three captured values, so the same handler survives
            // recomposition and is rebuilt only when the callback, state or bucket changes.
            val onClick = remember(onDismiss, viewState, bucket) {
                PayClickHandler(
                    type = 0,
                    first = onDismiss,
                    second = viewState,
                    third = bucket,
                )
            }

            DropdownMenuItem(
                text = item,
                onClick = onClick,
                modifier = fillMaxWidth,
                contentPadding = padding,
            )
        }
    }
}
