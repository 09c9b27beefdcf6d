/*
 * Renders one full-width header cell of the photo grid, picked by type: 0 is an image chooser with
 * a preview bound to imageUri, 1 is the image-description input, and any other value is the
 * style-description input. Each cell reads its value from the view model and writes edits back
 * through an AiPhotoCallback whose code matches the field (3, 4 or 5).
 */
package ai.photo.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.brirarix.picture.R
import com.brirarix.picture.core.page.ai.photo.AiPhotoViewModel
import app.ui.widget.ImageChooseAndPreview
import app.ui.widget.TextInputWithLimit
internal class GridItemLambda(
    private val type: Int,
    private val viewModel: AiPhotoViewModel,
) {
    @Composable
     operator fun invoke(scope: LazyGridItemScope) {
        when (type) {
            0 -> {
                val vm = viewModel
                val previewImage = vm.imageUri
                // remember, keyed on vm, keeps one callback instance across recompositions and
                // creates a new one only when the view model changes.
                val stableOnImageSelect = remember(vm) { AiPhotoCallback(3, vm) }
                ImageChooseAndPreview(
                    imageState = previewImage,
                    onImageChoose = stableOnImageSelect,
                )
            }
            1 -> {
                val vm = viewModel
                val text = vm.imagePrompt.value
                val label = stringResource(R.string.ai_photo_image_description)
                val stableOnTextChange = remember(vm) { AiPhotoCallback(4, vm) }
                TextInputWithLimit(
                    inputText = text,
                    title = label,
                    limit = 300,
                    onTextInput = stableOnTextChange,
                    placeHolder = "画面描述以短句、短语为佳，支持中英文等语言输入…",
                )
            }
            else -> {
                // Any type other than 0 or 1 lands here, and its edits go to textPrompt rather
                // than imagePrompt.
                val vm = viewModel
                val text = vm.textPrompt.value
                val label = stringResource(R.string.ai_photo_style_description)
                val stableOnTextChange = remember(vm) { AiPhotoCallback(5, vm) }
                TextInputWithLimit(
                    inputText = text,
                    title = label,
                    limit = 300,
                    onTextInput = stableOnTextChange,
                    placeHolder = "建议描述公式：主体+背景/环境+风格....，例如一个中国女孩，大眼睛，在热闹的街上走着，漫画风格",
                )
            }
        }
    }
}
