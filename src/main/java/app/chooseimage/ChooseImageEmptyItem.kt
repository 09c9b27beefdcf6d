/*
 * Supplies the lazy-list item content, which only draws a FaceExampleLine.
 */
package app.chooseimage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.widget.FaceExampleLine

internal val ChooseImageEmptyItem: @Composable LazyItemScope.() -> Unit = {
    FaceExampleLine()
}
