/*
 * Lazy list item whose whole content is a FaceExampleLine with no arguments.
 */
package app.photo.fix

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.widget.FaceExampleLine

internal object FixPhotoExtraItem {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        FaceExampleLine()
    }
}
