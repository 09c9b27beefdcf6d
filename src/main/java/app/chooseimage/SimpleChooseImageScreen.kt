/*
 * Defines the navigation screen routed as "simple". It is a Scaffold with a top bar, a bottom bar
 * and a LazyColumn body, and each part is built by a dispatcher object that receives this screen
 * instance.
 */
package app.chooseimage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.matisse.ui.DispatchLambda
import app.theme.ColorPalette
import app.ui.ComposeContentDispatcher
import app.ui.ContentLambda
import androidx.compose.runtime.currentComposer
import com.brirarix.picture.core.data.template.TemplateItem
import app.task.TaskType
import app.base.BaseComposable

internal class SimpleChooseImageScreen(val viewModel: TaskType?, val templateItem: TemplateItem, val from: String) : BaseComposable() {

    override val route: String
        get() = "simple"

    @Composable
    override fun KmContent() {
        val context = LocalContext.current
        // Each bar dispatcher is built and called straight away with the current composer. The
        // Scaffold's inner padding goes to the list so that its content stays clear of both bars.
        Scaffold(
            topBar = { ComposeContentDispatcher(this, 15)(currentComposer, 0) },
            bottomBar = { ContentLambda(this, context, 9)(currentComposer, 0) },
            containerColor = ColorPalette.backgroundColor,
           content = {
               ScaffoldContent(Modifier.padding(it))
           }
        )
    }

    @Composable
    fun ScaffoldContent(modifier: Modifier) {
        // Keyed on this screen, so the list-building lambda is created once and reused across
        // recompositions until the screen instance changes.
        val content = remember(this) { DispatchLambda(this, 20) }
        LazyColumn(
            modifier = modifier.padding(horizontal = 16.dp).fillMaxWidth()
        ) { content(this) }
    }
}
