package ai.photo.ui

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.component.ComposeLambda
import app.task.TaskCreateCallback
import app.ui.widget.CreateButton
import com.brirarix.picture.core.page.ai.photo.AiPhotoViewModel

/**
 * The bottom bar of AI photo: the create button of [AiPhotoScreen.type]. Its click runs
 * ComposeLambda kind 2, which checks the inputs of the pager's current page and starts the
 * AIHUITU task through the pipeline.
 */
internal class AiBottomBar(
    private val screen: AiPhotoScreen,
    private val viewModel: AiPhotoViewModel,
    private val context: Context,
    private val pagerState: PagerState,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        val onCreate = remember(viewModel, context, pagerState, screen) {
            ComposeLambda(viewModel, context, pagerState, screen, 2)
        }
        CreateButton(screen.type, screen.type.title.orEmpty(), onCreate as (TaskCreateCallback) -> Unit)
    }
}
