/*
 * Draws a one-dp-wide spacer, which LazyColumnBuilder adds as the last item of the chat list.
 */
package app.chat2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val SpacerItemComposable: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.width(1.dp))
}
