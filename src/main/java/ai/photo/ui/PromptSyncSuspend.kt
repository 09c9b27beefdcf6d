/*
 * Copies the screen's initial text into the view model as a coroutine body: image-to-image mode
 * fills imagePrompt, every other mode fills textPrompt, and a null or empty text changes nothing.
 */
package ai.photo.ui

import com.brirarix.picture.core.page.ai.photo.AiPhotoViewModel
import app.model.ImageMode

internal class PromptSyncSuspend(
    private val state: AiPhotoScreen,
    private val viewModel: AiPhotoViewModel,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
     override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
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
