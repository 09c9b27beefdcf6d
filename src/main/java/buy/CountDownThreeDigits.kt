/*
 * Shows a seconds count zero-padded to three digits in the countdown digit style.
 */
package buy

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import app.theme.ColorPalette

internal class CountDownThreeDigits(
	private val seconds: Long
) {
	@Composable
	fun Content() {
		// Picks the padding by magnitude: 7 gives "007", 42 gives "042" and 365 stays "365".
		// Values of 1000 or more get no prefix.
		val prefix = when {
			seconds < 10L -> "00"
			seconds < 100L -> "0"
			else -> ""
		}
		Text(
			text = "$prefix$seconds",
			modifier = Modifier.wrapContentSize(),
			color = ColorPalette.countDownDigit,
			fontSize = 16.sp,
			fontWeight = FontWeight.Medium
		)
	}
}
