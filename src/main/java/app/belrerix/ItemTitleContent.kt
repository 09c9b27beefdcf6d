/*
 * Draws one medium-weight, hint-coloured line holding the motion screen's template prompt, as an
 * item of that screen's lazy list.
 */
package app.belrerix

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/** The line under the demo video of the one-photo motion page: the template's prompt. */
class ItemTitleContent(private val screen: SimpleMotionScreen) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A null prompt shows as an empty line that still keeps its 12dp top padding.
        Text(
            text = screen.options.prompt.orEmpty(),
            modifier = Modifier.padding(top = 12.dp),
            color = ColorPalette.hint,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
