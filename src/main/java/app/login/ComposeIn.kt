package app.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Calls composables from a decompiled body's plain invoke(), which holds the composer as a value:
 * [content] runs in that composer's composition. A composable lambda is, compiled, a function of
 * the composer and the changed flags; 0 lets the composables inside compare their arguments.
 */
@Suppress("UNCHECKED_CAST")
internal fun composeIn(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}
