package app.me.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/** The label of the settings page's logout button. */
object LogoutButtonLabel {
    @Composable
    operator fun RowScope.invoke() =
        Text(
            text = "退出登录",
            fontSize = 16.sp,
        )
}
