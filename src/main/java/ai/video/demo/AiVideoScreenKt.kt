/*
 * Builds the tabbed AI-video screen in Compose. ScaffoldContent draws a tab row from the view
 * model's page titles and, below it, ContentPage, which renders the page at the selected index
 * into a lazy list. Both get the same AiVideoModel through viewModel(), so the tab row and the
 * page list read one selection state. DemoDialog shows the given items in a card, with a confirm
 * button and a close icon under it. Each click handler gets its own remembered timestamp state,
 * which starts at 0.
 */
@file:JvmName("AiVideoScreenKt")

package ai.video.demo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.ColorPalette
import app.theme.GradientPalette
import app.ui.component.ThrottledCallbackAction
import app.ui.lazy.ClickDebounceAction
import app.ui.lazy.LazyContentBuilder
import app.ui.widget.FunctionTab
import com.brirarix.picture.core.page.ai.video.AiVideoModel

@Composable
internal fun ContentPage() {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so within one
    // owner this is the same object that ScaffoldContent uses.
    val viewModel = viewModel(AiVideoModel::class.java)
    val pages = viewModel.pages
    // The selected index must be a valid position in pages, or this lookup fails while composing.
    val page = pages[viewModel.selectedIndex.value]
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        content = {
            LazyContentBuilder(page, viewModel, 6)(this)
        }
    )
}

@Composable
internal fun DemoDialog(list: List<Any>, onDismiss: () -> Unit) {
    val viewModel = viewModel<AiVideoModel>()
    Dialog(
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        ),
        onDismissRequest = onDismiss
    ) {
        // Throws when list is empty. The state starts at the first element and is remembered
        // without a key, so it survives recompositions and is not reset if a different list is
        // passed later.
        val item = remember { mutableStateOf<Any>(list[0]) }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = ColorPalette.cardBackground),
                content = { OverlayUpdater(list, item)(this) }
            )
            // Confirm button: a full-width pill with a blue gradient, whose click handler is given
            // the view model, onDismiss and the current item state.
            Box(
                modifier = Modifier.padding(top = 24.dp)
                    .fillMaxWidth()
                    .background(GradientPalette.horizontalBlueGradient, RoundedCornerShape(50))
                    .clickable(
                        onClick = ClickDebounceAction(
                            viewModel,
                            remember { mutableLongStateOf(0L) },
                            onDismiss,
                            item,
                            5
                        )
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    modifier = Modifier.padding(vertical = 16.dp).align(Alignment.Center),
                    text = "使用该模板进行创作",
                    color = ColorPalette.buttonText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            // Close button: onDismiss is wrapped together with a label string and its own
            // remembered timestamp.
            IconButton(
                content = { IconImageLambda() },
                onClick = ThrottledCallbackAction(onDismiss, "ai视频-模版-关闭", remember { mutableLongStateOf(0L) }),
            )
        }
    }
}

@Composable
internal fun ScaffoldContent(modifier: Modifier) {
    val viewModel = viewModel(AiVideoModel::class.java)
    val pages = viewModel.pages
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        FunctionTab(
            list = ArrayList(pages.map { it.title }),
            selectedIndex = viewModel.selectedIndex.value,
            onTabChoose = remember(viewModel) { ModelUpdateCallback(viewModel, 0) },
        )
        // Placed under the tabs, ContentPage fetches the view model itself and shows whichever
        // page the index now selects.
        ContentPage()
    }
}
