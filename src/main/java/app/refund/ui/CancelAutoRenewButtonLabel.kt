/*
 * Renders the fixed text at 14 sp with the default weight, as a Text inside the RowScope it is
 * invoked on.
 */
package app.refund.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/** The label of the cancel-auto-renew button (RefundScreen.kt:207). */
object CancelAutoRenewButtonLabel {
    @Composable
    operator fun RowScope.invoke() =
        Text(
            text = "我要取消自动续费",
            fontSize = 14.sp,
        )
}
