package app.chooseimage

import androidx.compose.runtime.Composable
import app.ui.widget.AppTopBar

/** Top bar with back only, no title. */
@Composable
internal fun EmptyTopBar() {
    AppTopBar("")
}
