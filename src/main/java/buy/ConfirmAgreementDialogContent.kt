/*
 * Renders a muted cancel label inside a Box whose click runs onDismiss through
 * ThrottledDismissAction.
 */
package buy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

import app.theme.ColorPalette
import app.ui.lazy.ThrottledDismissAction

internal class ConfirmAgreementDialogContent(
	private val onDismiss: () -> Unit
) {
	@Composable
	fun Content() {
		// Holds the time of the last accepted click so repeated taps are throttled
		val lastClickTime = remember { mutableLongStateOf(0L) }
		// The clickable is on the Box, not the Text, so the text-button padding also responds to
		// taps. Because lastClickTime comes from remember, it survives recomposition and keeps
		// throttling across redraws.
		Box(
			modifier = Modifier.clickable(
			onClick = ThrottledDismissAction(lastClickTime, onDismiss)
		)
		) {
			Text(
				text = "取消",
				modifier = Modifier.padding(ButtonDefaults.TextButtonContentPadding),
				color = ColorPalette.muted,
				fontSize = 16.sp
			)
		}
	}
}
