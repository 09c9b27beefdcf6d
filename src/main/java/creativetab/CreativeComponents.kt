/*
 * Renders the creative tab's screen and its building blocks. CreativeContent takes the navigator
 * from AppScaffold.LocalChatSession and the CreativeViewModel, then starts
 * CreativeLoadContinuation once to fill the model's primary and secondary item lists. It builds a
 * LazyColumn whose items come from ContentBuilder, fed with both lists and the navigator.
 * TextHeaderLine draws a section title with an icon and an underline image. TopItem draws one
 * rounded, clickable banner whose picture is loaded from the item's image, with a drawable chosen
 * by the item's resolved type as fallback.
 */
@file:JvmName("CreativeComponents")

package creativetab

import com.brirarix.picture.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brirarix.picture.core.data.home.HomeItem
import com.brirarix.picture.core.home.tab.creative.CreativeViewModel
import app.home.ThrottledClickAction
import coil.request.ImageRequest
import app.theme.ColorPalette
import app.navigation.AppScaffold
import app.ui.lazy.ContentBuilder
import app.ui.ComposeUtils
import coil.compose.AsyncImage
import app.task.TaskType

val tabTypes = listOf(
    TaskType.AIHUITU, TaskType.AISHIPIN,
    TaskType.BAIBIANRENSHENG, TaskType.ZHAOPIANSHUOHUA,
)

@Composable
fun CreativeContent(scaffoldPadding: PaddingValues) {
    val navigator = AppScaffold.LocalChatSession.current
    val model = viewModel<CreativeViewModel>()
    val secondaryItems = model.secondaryItems.value
    val primaryItems = model.primaryItems.value
    // The key is a constant, so the load runs once when this composable enters composition and is
    // not restarted on recomposition.
    LaunchedEffect("init") {
        CreativeLoadContinuation(model)
    }
    // The builder is remembered against both lists and the navigator, so it is rebuilt only when
    // one of them changes. The let wraps it in a LazyListScope lambda for the content parameter.
    // Bottom padding comes from the scaffold so the last item is not hidden behind the bottom bar.
    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = scaffoldPadding.calculateBottomPadding()), verticalArrangement = Arrangement.spacedBy(16.dp), content = remember(secondaryItems, navigator, primaryItems) { ContentBuilder(5, secondaryItems, primaryItems, navigator) }.let { builder -> { builder(this) } })
}

@Composable
fun TextHeaderLine(text: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
    ) {
        Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = text, color = ColorPalette.textPrimary, fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
            )
            Image(painter = painterResource(R.drawable.ic_text_header), contentDescription = "", modifier = Modifier.padding(start = 4.dp))
        }
        // The start offset of 6.5dp shifts the underline slightly to the right of the title's
        // start.
        Image(painter = painterResource(R.drawable.bg_text_header_line), contentDescription = "", modifier = Modifier.padding(start = 6.5f.dp, top = 2.dp))
    }
}

@Composable
fun TopItem(index: Int, item: HomeItem, onClick: (Int) -> Unit) {
    val type = item.resolveComponent()
    // Padding comes before fillMaxWidth, so on a 360dp-wide parent the banner is 328dp wide and,
    // at this ratio, about 144dp tall, with corners rounded by 6.
    val modifier = ComposeUtils.roundCorners(Modifier.padding(horizontal = 16.dp).fillMaxWidth().aspectRatio(2.2777777f), 6)
    val label = "主页-${item.text}"
    // The last-click time lives in remembered state, so the throttle survives recomposition of
    // this item. The label joins a fixed prefix with the item's text.
    val clickAction = app.home.ThrottledClickAction(label, remember { mutableLongStateOf(0L) }, onClick, index, 1)
    Box(modifier = modifier.clickable(onClick = clickAction), contentAlignment = Alignment.TopStart) {
        AsyncImage(model = ImageRequest.Builder(LocalContext.current).apply {
            data(item.image)
            // The type's image is shown while loading and when loading fails
            placeholder(type.imageRes)
            // Both placeholder and error use the same drawable, so the banner looks the same while
            // loading and after a failed load.
            error(type.imageRes)
        }.build(), contentDescription = "", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    }
}
