package app.chooseimage

import androidx.compose.runtime.Composable
import app.ui.widget.AppTopBar

/** Top bar of a template demo: the page name and back. */
@Composable
internal fun PreviewBarContent() {
    AppTopBar("模版预览")
}
