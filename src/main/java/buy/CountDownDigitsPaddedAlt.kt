/*
 * Draws the seconds count zero-padded to two digits, with the same text style as
 * CountDownDigitsPadded.
 */
package buy

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import app.theme.ColorPalette

internal class CountDownDigitsPaddedAlt(
	private val seconds: Long
) {
	@Composable
	fun Content() {
		// Adds one leading zero only below ten: 5 shows "05", and 10 or more prints as is.
		val prefix = if (seconds < 10L) "0" else ""
		Text(
			text = "$prefix$seconds",
			modifier = Modifier.wrapContentSize(),
			color = ColorPalette.countDownDigit,
			fontSize = 16.sp,
			fontWeight = FontWeight.Medium
		)
	}
}
