package app.refund.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.sp

object CancelAutoRenewButtonLabel : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(rowScope: RowScope, composer: Composer, level: Int) {
        // Runs the body when bit 0 of level is set or bit 4 is clear, or when the composer cannot
        // skip.
        if (level and 17 != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1212782157, level, -1, "com.brirarix.picture.core.page.refund.ComposableSingletons\$RefundScreenKt.lambda-3.<anonymous> (RefundScreen.kt:207)"
                )
            }

            // Only the text and the 14 sp size are set; the trailing flag words mark every other
            // argument as left at its default.
            Text(
                "我要取消自动续费",
                null,
                0L,
                14.sp,
                null,
                null,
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
                3078,
                0,
                131062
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
