package app.ui.lazy

import androidx.compose.foundation.lazy.grid.LazyGridScope

/**
 * Content of a lazy grid of [items] drawn by GridItemContent of the same [kind]; kind 0 is the word
 * library's picked words, where a tap hands the word to [onItemClick] (which takes it off).
 */
class LoginClickHandler(
    private val items: List<*>,
    private val onItemClick: (Any?) -> Unit,
    private val kind: Int,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        @Suppress("UNCHECKED_CAST")
        val content = GridItemContent(items as List<Any>, kind, onItemClick)
        scope.items(items.size) { index -> content(this, index) }
    }
}
