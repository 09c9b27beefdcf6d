package app.me.settings

import androidx.compose.runtime.Composable
import app.ui.widget.AppTopBar

/** The settings page's top bar: 设置 (settings) with back. */
object StatBackBar {
    @Composable
    fun content() = AppTopBar("设置")
}
