package app.belrerix

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.base.BaseComposable
import app.matisse.ui.DispatchLambda
import app.task.TaskType
import app.theme.ColorPalette
import app.ui.ComposeContentDispatcher
import app.ui.ContentLambda
import com.brirarix.picture.core.data.home.HomeSubItem

/**
 * Make a photo move (照片动起来) from one picked photo: the title bar naming [taskType]
 * (ComposeContentDispatcher kind 12), the template's demo video and its title, then the
 * pick-and-create button (ContentLambda kind 6), which starts [taskType] with
 * `{mode: options.mode}` (ChatCallback kind 3).
 */
class SimpleMotionScreen(
    val taskType: TaskType,
    val options: HomeSubItem,
    val tag: String,
) : BaseComposable() {
    override val route: String = "simple_motion"

    @Composable
    override fun KmContent() {
        val context = LocalContext.current
        Scaffold(
            topBar = { ComposeContentDispatcher(this, 12)(currentComposer, 0) },
            bottomBar = { ContentLambda(this, context, 6).invoke(currentComposer, 0) },
            containerColor = ColorPalette.background,
            content = { SimpleMotionContent(this)(it) }
        )
    }

    /** The demo video, then the title line (DispatchLambda kind 15). */
    @Composable
    fun ScaffoldContent(modifier: Modifier) {
        val content = remember(this) { DispatchLambda(this, 15) }
        LazyColumn(modifier = modifier.padding(horizontal = 16.dp).fillMaxWidth()) { content(this) }
    }
}
