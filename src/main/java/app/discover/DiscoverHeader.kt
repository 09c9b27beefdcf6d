package app.discover

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The grid's full-width slot: empty space as tall as the scaffold's bottom padding. */
@Composable
fun DiscoverHeader(padding: PaddingValues) {
    Spacer(Modifier.height(padding.calculateBottomPadding()))
}
