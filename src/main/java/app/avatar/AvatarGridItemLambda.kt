/*
 * Draws a single avatar item's image inside a lazy grid cell, sizing it from the cell width alone.
 */
package app.avatar

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.AvatarItem
import app.ui.widget.ImagePreview

// Square grid item showing an avatar item's image.
class AvatarGridItemLambda(
    private val item: AvatarItem,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        // Applying aspectRatio after fillMaxWidth sets the height equal to the cell width, so all
        // previews in the fixed-column grid match.
        ImagePreview(
            Modifier
                .fillMaxWidth(1.0f)
                .aspectRatio(1.0f),
            item.image,
        )
    }
}
