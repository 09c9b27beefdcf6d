package app.ui.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/** Label of the permission dialog's text button. */
class PermissionButtonTextLambda(val authorized: Boolean) {
    /**
     * Shows one of two fixed labels chosen by authorized. The colour and size stay the same either
     * way.
     */
    @Composable
    operator fun invoke(row: RowScope) {
        Text(
            text = if (authorized) "开始授权" else "设置",
            color = ColorPalette.primary,
            fontSize = 16.sp,
        )
    }

    /** The label as the TextButton's content slot (RowScope.() -> Unit), for the Java caller. */
    val content: @Composable RowScope.() -> Unit = { this@PermissionButtonTextLambda(this) }
}
