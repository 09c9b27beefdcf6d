/*
 * Lays out two equal-width 3:4 image pickers side by side for a two-image motion item. The left
 * picker shows viewModel.firstImageUri and the right one shows viewModel.secondImageUri. Both use
 * 12dp rounded corners and crop scaling. Each passes its choice to a MotionSelectHandler built
 * with the same view model but a different number, 3 or 4.
 */
package app.belrerix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.brirarix.picture.R
import com.brirarix.picture.core.page.motion.MotionSelectViewModel
import app.ui.widget.ImageChooseAndPreview
class TwoImageItem(private val viewModel: MotionSelectViewModel) {
    /**
     * As an operator, invoke lets an instance be called like a function from inside a lazy list
     * item.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Weight 1f on both pickers splits the width left after the 8dp gap equally; on a 328dp
        // row each picker gets 160dp.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Left image
            ImageChooseAndPreview(
                modifier = Modifier.weight(1f),
                contentModifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)),
                addTextResId = R.string.motion_select_image,
                imageState = viewModel.firstImageUri,
                aspectRatio = 3f / 4f,
                width = 3,
                height = 4,
                contentScale = ContentScale.Crop,
                onImageChoose = MotionSelectHandler(viewModel, 3)
            )

            // Right image
            ImageChooseAndPreview(
                modifier = Modifier.weight(1f),
                contentModifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)),
                addTextResId = R.string.motion_select_image,
                imageState = viewModel.secondImageUri,
                aspectRatio = 3f / 4f,
                width = 3,
                height = 4,
                contentScale = ContentScale.Crop,
                onImageChoose = MotionSelectHandler(viewModel, 4)
            )
        }
    }
}
