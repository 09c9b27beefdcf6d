/*
 * Shows a clickable template label in a row only when the template list is non-null and non-empty.
 * Clicks go through a ThrottledToggleAction, which is given the last-click time and the
 * dialog-visibility state.
 */
package ai.video.demo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.ui.component.ThrottledToggleAction

class TemplateButton(private val templates: List<*>?, private val templateDialogState: MutableState<Boolean>) {
    @Composable
    operator fun RowScope.invoke() {
        if(templates != null && templates.isNotEmpty()) {
             val textSize = 14.sp
            val textColor = ColorPalette.textColor
            // This remember sits inside the if, so when the list becomes empty the stored click
            // time is dropped, and it restarts at 0 when the label returns.
            val lastClickTime = remember { mutableLongStateOf(0L) }
            // The action is rebuilt on each recomposition, but its timing state lives in
            // lastClickTime, which survives those recompositions.
            val onPick = ThrottledToggleAction(lastClickTime, templateDialogState, 3)
            Text(
                text = "参考模板",
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .clickable(onClick = onPick),
                fontSize = textSize,
                color = textColor
            )
        }
    }
}
