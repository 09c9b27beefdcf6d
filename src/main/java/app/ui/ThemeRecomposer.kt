/*
 * A Composer-taking restart lambda that re-invokes one of two theme wrappers with its stored
 * content.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compat.ComposeBridges.updateChangedFlags
import app.compat.ComposeBridges.KmAppTheme
import app.compat.ComposeBridges.AppTheme

/**
 * Restart scope for the theme wrappers: mode 0 re-runs [AppTheme.ThemedContent], any other mode [KmAppTheme].
 */
class ThemeRecomposer(
    val content: @Composable () -> Unit,
    val recompFlags: Int,
    val mode: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            // The incoming changed argument is ignored. The stored recompFlags, with bit 1 forced
            // on, are passed through updateChangedFlags instead.
            0 -> AppTheme.ThemedContent(content, composer, updateChangedFlags(recompFlags or 1))
            else -> KmAppTheme(content, composer, updateChangedFlags(recompFlags or 1))
        }
    }
}
