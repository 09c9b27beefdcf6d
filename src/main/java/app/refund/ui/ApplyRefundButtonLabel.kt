package app.refund.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The label of the refund button on the auto-renew result page (RefundScreen.kt:277). */
object ApplyRefundButtonLabel {
    @Composable
    operator fun RowScope.invoke() =
        Text(
            text = "申请退费",
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
}
