/*
 * Draws the feedback screen's full-width submit button, enabled only while the problem text is
 * non-empty. A click runs a ThrottledAction built from a remembered long state, the coroutine
 * scope, the optional ChatSession and both text states, so this class only reads state and leaves
 * the submission to that action.
 */
package feedback

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.me.settings.ThrottledAction
import app.navigation.ChatSession
import app.theme.ColorPalette
import kotlinx.coroutines.CoroutineScope

class FeedbackContent(
    private val contentState: MutableState<String>,
    private val scope: CoroutineScope,
    private val callback: ChatSession?,
    private val contactState: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        // Any character, even a space, enables the button; an empty string disables it and applies
        // the 0.4-alpha disabled colors.
        val hasContent = contentState.value.length > 0
        // Remembered so the long value keeps its contents across recompositions, even though the
        // ThrottledAction using it is rebuilt on each one.
        val longState = remember { mutableLongStateOf(0L) }

        val actionColors = ButtonDefaults.buttonColors(
            containerColor = ColorPalette.paletteTone03,
            contentColor = Color.White,
            disabledContainerColor = ColorPalette.paletteTone03.copy(alpha = 0.4f),
            disabledContentColor = Color.White.copy(alpha = 0.4f),
        )

        val actionModifier = Modifier
            .padding(horizontal = 24.dp, vertical = 24.dp)
            .navigationBarsPadding()
            .fillMaxWidth()

        val onClick = ThrottledAction(longState, scope, callback, contentState, contactState)

        TextButton(
            onClick = onClick,
            modifier = actionModifier,
            enabled = hasContent,
            colors = actionColors,
        ) {
            with(SubmitButtonLabel) { invoke() }
        }
    }
}
