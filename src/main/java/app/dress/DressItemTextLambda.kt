/*
 * Renders a single FaceExampleLine as the content of a lazy-grid item, called through the object's
 * invoke operator.
 */
package app.dress

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.ui.widget.FaceExampleLine

/**
 * Lambda: @Composable LazyGridItemScope.() -> Unit
 */
object DressItemTextLambda {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        FaceExampleLine()
    }
}
