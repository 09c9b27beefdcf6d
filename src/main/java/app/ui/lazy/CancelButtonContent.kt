/*
 * Composable row content that shows one fixed label in 18sp medium-weight text, for use inside a
 * button's row scope.
 */
package app.ui.lazy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object CancelButtonContent {
    @Composable
    fun RowScope.Content() {
        Text(
            text = "\u53D6\u6D88",
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
