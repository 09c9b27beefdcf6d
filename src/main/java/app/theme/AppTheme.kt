/*
 * Wraps content in MaterialTheme using a fixed light color scheme and the app's typography; every
 * caller gets the same colors whatever the system setting.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Roles not passed here keep lightColorScheme's defaults, and surface is plain white rather than a
 * palette entry.
 */
internal val lightColorScheme: ColorScheme = lightColorScheme(
    primary = ColorPalette.primary,
    onPrimary = ColorPalette.onPrimary,
    secondary = ColorPalette.secondary,
    tertiary = ColorPalette.tertiary,
    background = ColorPalette.background,
    surface = Color.White,
    error = ColorPalette.error,
)

@Composable
fun KmAppTheme(
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = lightColorScheme,
        typography = AppTypography.typography,
        content = content,
    )
}
