package app.ui.lazy

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * One-argument lambdas of several screens merged into one class, picked by [content]; the type
 * arguments come from where it is passed:
 * - 10: the picker preview's slide offset (`initialOffsetX`/`targetOffsetX`): the full width, so
 *   the page slides in from and out to the end;
 * - 18, 19, 20: the AI photo grid's header, text bar and switch row span the whole line;
 * - 24: the VIP buy dialog's purchase-status callback, which does nothing with the status.
 */
class SwitchLambda<P, R>(private val content: Int) : (P) -> R {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: P): R = when (content) {
        10 -> p
        18, 19, 20 -> GridItemSpan((p as LazyGridItemSpanScope).maxLineSpan)
        else -> Unit
    } as R
}
