/*
 * Holds the login button's content: white, 18 sp, medium-weight text, typed as a RowScope lambda
 * to fit a Material3 button's content slot.
 */
package app.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

val LoginButtonLabel: @Composable (RowScope.() -> Unit) = {
    Text(
        "登录",
        color = Color.White,
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
    )
}
