package app.ui.lazy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] in the composition of [composer] with the [changed] flags, from a restart
 * lambda ((Composer, Int) -> Unit) that recomposes one composable: a composable lambda is, once
 * compiled, a function of the composer and the changed flags.
 */
@Suppress("UNCHECKED_CAST")
internal fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    ((content as Any) as (Composer, Int) -> Unit).invoke(composer, changed)
}
