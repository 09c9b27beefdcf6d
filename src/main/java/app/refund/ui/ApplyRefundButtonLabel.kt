package app.refund.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object ApplyRefundButtonLabel : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(rowScope: RowScope, composer: Composer, level: Int) {
        // Runs the body when bit 0 of level is set or bit 4 is clear, or when the composer cannot
        // skip.
        if (level and 17 != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    85307737, level, -1, "com.brirarix.picture.core.page.refund.ComposableSingletons\$RefundScreenKt.lambda-4.<anonymous> (RefundScreen.kt:277)"
                )
            }

            // Text, 16 sp and medium weight are set; the trailing flag words must change if any
            // other argument is filled in.
            Text(
                "申请退费",
                null,
                0L,
                16.sp,
                null,
                FontWeight.Medium,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                199686,
                0,
                131030
            )

            // Closes the event opened above only when tracing is still in progress.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
