/*
 * Provides the 16 sp submit label, drawn inside the button's RowScope content.
 */
package feedback

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

object SubmitButtonLabel {
    @Composable
    operator fun RowScope.invoke() =
        Text(
            text = "提交",
            fontSize = 16.sp,
        )
}
