/*
 * Builds the editing controls of the AI video form from one AiVideoModel: an image picker, a
 * prompt input and three option lists for style, emotion and shot. Each control reads its current
 * value from a model state, so a change to that state recomposes it. User input goes back through
 * a ModelUpdateCallback, whose kind number picks the model field to write.
 */
package ai.video.demo

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.component.ClearClickListener
import app.ui.widget.ImageChooseAndPreview
import app.ui.widget.TextInputWithLimit
import com.brirarix.picture.R
import com.brirarix.picture.core.page.ai.video.AiVideoModel

class ContentSection(private val model: AiVideoModel) {
    @Composable
    fun AnimatedVisibilityScope.visibleContent() {
        // remember keyed on model keeps one callback per model across recompositions; kind 1
        // stores the chosen Uri in imageUri.
        val onUpdate = remember(model) { ModelUpdateCallback(model, 1) }
        ImageChooseAndPreview(
            imageState = model.imageUri,
            aspectRatio = 2f,
            onImageChoose = onUpdate,
        )
    }

    @Composable
    fun LazyItemScope.promptField() {
        val promptText = model.prompt.value
        val promptHint = stringResource(R.string.ai_video_prompt_hint)
        // Kind 2 writes the typed text into model.prompt, which is read just above, so the field
        // shows each edit.
        val onPromptChanged = remember(model) { ModelUpdateCallback(model, 2) }
        TextInputWithLimit(promptText, "描述不用过于详细，只需主体+动作+场景即可，剩下的交给AI发挥才更好看哦！", 0, promptHint, 6, 10, onTextInput = onPromptChanged)
    }

    @Composable
    fun LazyItemScope.styleItem() {
        val styleOptions = model.styles.map { it.label }
        val styleIndex = model.styleIndex.value
        // styleIndex marks the highlighted label, and kind 3 stores the picked index back into it.
        val onUpdate = remember(model) { ModelUpdateCallback(model, 3) }
        ClearClickListener.showOptions(styleOptions, "视频风格", styleIndex, true, onUpdate)
    }

    @Composable
    fun LazyItemScope.emotionItem() {
        val emotionOptions = model.emotions.map { it.label }
        val emotionIndex = model.emotionIndex.value
        val onUpdate = remember(model) { ModelUpdateCallback(model, 4) }
        ClearClickListener.showOptions(emotionOptions, "情感氛围", emotionIndex, onSelected = onUpdate)
    }

    @Composable
    fun LazyItemScope.shotItem() {
        val shotOptions = model.shots.map { it.label }
        val shotIndex = model.shotIndex.value
        // Kind 5 falls through to the callback's else branch, which writes shotIndex.
        val onUpdate = remember(model) { ModelUpdateCallback(model, 5) }
        ClearClickListener.showOptions(shotOptions, "运镜方式", shotIndex, onSelected = onUpdate)
    }
}
