package app.refund.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.theme.ColorPalette as ColorTones

object TextButtonLabel : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(rowScope: RowScope, composer: Composer, level: Int) {
        // Runs the body when bit 0 of level is set or bit 4 is clear, or when the composer cannot
        // skip.
        if (level and 17 != 16 || !composer.skipping) {
            // Start and end are each guarded by the same check, so a trace event is only opened
            // and closed as a pair.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1108246534, level, -1, "com.brirarix.picture.core.page.refund.ComposableSingletons\$RefundScreenKt.lambda-2.<anonymous> (RefundScreen.kt:131)"
                )
            }

            // Background comes before padding, so the gradient also fills the 15 dp above and
            // below the text.
            Text(
                "成为VIP",
                Modifier.fillMaxWidth()
                    .background(ColorPalette.pinkGradient)
                    .padding(vertical = 15.dp),
                ColorTones.paletteTone01,
                18.sp,
                null,
                FontWeight.Bold,
                null,
                0L,
                null,
                TextAlign.Center,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                200118,
                0,
                130512
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
