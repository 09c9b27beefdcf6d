/*
 * Lazy-list item for single-image mode. It is a width-filling picker and preview, rounded through
 * ComposeUtils.roundCorner with 12 and cropped at aspect ratio 1.5, that shows
 * viewModel.singleImageUri.
 */
package app.belrerix

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.layout.fillMaxWidth
import com.brirarix.picture.core.page.motion.MotionSelectViewModel
import app.ui.ComposeUtils
import app.ui.widget.ImageChooseAndPreview

/** 单图模式 */
class SingleImageItem(private val viewModel: MotionSelectViewModel) {

    @Composable
    fun LazyItemScope.Content() {
        // remember keyed on viewModel reuses one handler across recompositions, and a new handler
        // is made only when viewModel changes. Its kind 2 writes each chosen Uri back into
        // singleImageUri, the same state passed as imageState.
        ImageChooseAndPreview(
            modifier = ComposeUtils.roundCorner(Modifier.fillMaxWidth(), 12),
            addTextResId = 2131951740,
            imageState = viewModel.singleImageUri,
            aspectRatio = 1.5f,
            contentScale = ContentScale.Crop,
            onImageChoose = remember(viewModel) { MotionSelectHandler(viewModel, 2) }
        )
    }
}
