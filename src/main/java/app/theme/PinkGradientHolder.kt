/*
 * Holds one three-stop horizontal brush, created on first access to the object and then reused.
 */
package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object PinkGradientHolder {
    val pinkGradient = Brush.horizontalGradient(
        listOf(
            Color(0xFFFCECBF),
            Color(0xFFFEFAE2),
            Color(0xFFF9D995)
        )
    )
}
