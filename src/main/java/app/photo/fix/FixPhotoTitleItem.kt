/*
 * Lazy list item that shows one fixed line of text in the palette tone color at 14 sp, inset 30 dp
 * at each side and 16 dp below.
 */
package app.photo.fix

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

internal object FixPhotoTitleItem {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        // The text is a Unicode-escaped literal in code, so changing the wording means editing
        // these escapes.
        Text(
            text = "\u65b0\u7528\u6237\u53ef\u514d\u8d39\u8bd5\u75281\u6b21",
            modifier = Modifier.Companion.padding(
                start = 30.dp,
                top = 0.dp,
                end = 30.dp,
                bottom = 16.dp
            ),
            color = ColorPalette.paletteTone01,
            fontSize = 14.sp
        )
    }
}
