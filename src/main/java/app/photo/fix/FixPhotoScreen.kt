/*
 * Compose screen under route "fix" that builds a Material3 Scaffold with dispatcher-built top and
 * bottom bars, the palette background, and a padded body. KmContent calls FixContent. The body
 * goes through FixPhotoContentLambda back into ScaffoldContent, which fills a LazyColumn from a
 * remembered DispatchLambda. Item composables read uiState from this screen.
 */
package app.photo.fix

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ui.ContentLambda
import app.matisse.ui.DispatchLambda
import app.ui.ComposeContentDispatcher
import androidx.compose.runtime.currentComposer
import app.base.BaseComposable
import app.task.TaskType
import app.navigation.AppScaffold
import app.theme.ColorPalette

class FixPhotoScreen(
    val uiState: TaskType,
    val title: String
) : BaseComposable() {
    override val route: String = "fix"

    @Composable
    override fun KmContent() {
        FixContent()
    }

    @Composable
    fun FixContent() {
        val factory = AppScaffold.LocalChatSession.current
        // The context is handed to the bottom bar dispatcher as its extra argument.
        val context = LocalContext.current
        Scaffold(
            modifier = Modifier.fillMaxWidth(),
            topBar = { ComposeContentDispatcher(this, 10)(currentComposer, 0) },
            bottomBar = {
                ContentLambda(
                    caseId = 5,
                    receiver = this,
                    extra = context
                ).invoke(currentComposer, 0)
            },
            containerColor = ColorPalette.paletteBackground,
            content = { FixPhotoContentLambda(this)(it) }
        )
    }

    @Composable
    fun ScaffoldContent(modifier: Modifier) {
        // Keyed on this screen, so recompositions reuse one item dispatcher and only a new screen
        // object builds another.
        val content = remember(this) {
            DispatchLambda(this, 13)
        }
        LazyColumn(
            modifier = modifier.fillMaxSize(),
        ) { content(this) }
    }
}
