/*
 * Wraps composable content in a Material 3 theme whose light color scheme is built once, when the
 * object is first initialized.
 */
package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

object AppTheme {
    val lightColors = lightColorScheme()

    @Composable
    fun ThemedContent(content: @Composable () -> Unit) {
        MaterialTheme(
            colorScheme = lightColors,
            content = content
        )
    }
}
