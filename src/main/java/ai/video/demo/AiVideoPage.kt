/*
 * Renders the AI video page: a full-screen Scaffold whose body comes from ScaffoldContent, with
 * top and bottom bars built from shared helpers around an AiVideoModel obtained through viewModel.
 * The constructor arguments seed the model once on first composition. A guide dialog overlays the
 * page when pending items exist and the shared guideShown flag is true.
 */
package ai.video.demo

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.entity.ContentType
import app.theme.ColorPalette
import app.ui.BooleanStateSetter
import app.ui.ContentLambda
import app.base.BaseComposable
import app.ui.bottom.BottomBarUpdater
import com.brirarix.picture.core.page.ai.video.AiVideoModel
import picture.util.MiscUtils

/**
 * A null prompt or type leaves the model's current values untouched.
 */
class AiVideoPage(private val prompt: String?, private val type: ContentType?, private val title: String?) : BaseComposable() {
    private val routeId = "aivideo"

    @Composable
    override fun KmContent() {
        AiContent()
    }
    
    override val route: String = routeId
    
    @Composable
    fun AiContent() {
        // viewModel returns the instance held by the nearest ViewModelStoreOwner, so model state
        // outlives recompositions of this function.
        val model = viewModel<AiVideoModel>()
        val context = LocalContext.current
        val guideShown = remember { mutableStateOf(false) }
        val pendingItems = MiscUtils.pendingList

        // The constant key makes this effect run once when AiContent enters composition, not on
        // later recompositions; an empty prompt keeps whatever the model already holds.
        LaunchedEffect("init") {
            if (!prompt.isNullOrEmpty()) {
                model.prompt.value = prompt
            }
            if (type != null) {
                // The type is turned into a tab position by where it sits in model.pages.
                val index = model.pages.indexOf(type)
                model.selectedIndex.intValue = index
            }
        }

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { ContentLambda(pendingItems, guideShown, 3)(currentComposer, 0) },
            bottomBar = { BottomBarUpdater(2, model, context, this)() },
            containerColor = ColorPalette.containerColor,
        ) { paddingValues -> ScaffoldContent(Modifier.padding(paddingValues)) }
        // Both conditions must hold, and guideShown starts false, so the dialog appears only after
        // that state has been set to true.
        if (!pendingItems.isNullOrEmpty() && guideShown.value) {
            @Suppress("UNCHECKED_CAST")
            DemoDialog(pendingItems as List<Any>, remember { BooleanStateSetter(guideShown as androidx.compose.runtime.MutableState<Any?>, 12) })
        }
    }
    
}
