package ai.photo.ui

import com.brirarix.picture.core.page.ai.photo.AiPhotoViewModel
import app.model.ImageMode

internal class PromptSyncSuspend(
    private val state: AiPhotoScreen,
    private val viewModel: AiPhotoViewModel,
) {
     /**
      * Only one prompt is seeded: the image prompt in IMAGE_TO_IMAGE mode, otherwise the text
      * prompt. Null or empty initialText changes nothing.
      */
     fun invokeSuspend() {
        val text = state.initialText
        if (!text.isNullOrEmpty()) {
            if (state.initialImage == ImageMode.IMAGE_TO_IMAGE) {
                viewModel.imagePrompt.value = text
            } else {
                viewModel.textPrompt.value = text
            }
        }
    }
}
