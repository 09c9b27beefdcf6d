package app.ui.bottom

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import ai.video.demo.AiVideoPage
import app.task.TaskType
import app.ui.lazy.ContentBuilder
import app.ui.lazy.TagListBottom
import app.ui.lazy.WordTagCallback
import app.ui.widget.CreateButton
import com.brirarix.picture.R
import app.task.TaskCreateCallback
import com.brirarix.picture.core.page.ai.video.AiVideoModel
import com.brirarix.picture.core.page.word.WordLibraryViewModel

/**
 * Bottom bars of a Scaffold; [kind] picks one. Kind 0: the word library's bar ([first] the
 * view model, [second] the confirm action, [third] the cancel action): a picked word removed on
 * tap, "清空" clears the picks. Kind 2: AI video's create button ([first] the model, [second] the
 * Context, [third] the page); its click runs ContentBuilder kind 12, which starts the AISHIPIN
 * task.
 */
class BottomBarUpdater(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = first as WordLibraryViewModel
                TagListBottom(
                    itemContent = remember(viewModel) { WordTagCallback(viewModel, 0) },
                    onAction = remember(viewModel) { { viewModel.selectedWords.clear() } },
                    confirmListener = second as () -> Unit,
                    cancelListener = third as () -> Unit,
                )
            }
            else -> {
                val model = first as AiVideoModel
                val context = second as Context
                val page = third as AiVideoPage
                val onCreate = remember(model, context, page) { ContentBuilder(12, model, context, page) }
                CreateButton(TaskType.AISHIPIN, stringResource(R.string.LibTask_name_ai_shipin), onCreate as (TaskCreateCallback) -> Unit)
            }
        }
    }
}
