package app.ui.lazy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.ChatSession
import app.task.TaskLauncher
import app.task.dispatchAction
import app.theme.ColorPalette
import app.ui.ComposeUtils
import app.ui.common.rememberThrottleClick
import coil.compose.AsyncImage
import com.brirarix.picture.core.data.home.HomeItem
import creativetab.TextHeaderLine
import creativetab.TopItem

/*
 * The entry items of the home-item lists (ContentBuilder kinds 4 and 5): each entry is a
 * HomeItem, and a tap opens the feature of its component (TaskLauncher.dispatchAction) on the
 * navigator.
 */

private fun ChatSession.open(item: HomeItem, scene: String) {
    TaskLauncher.dispatchAction(this, item.resolveComponent(), scene, mapOf("home" to item.list?.firstOrNull()))
}

/** One cell of a home-entry grid: the entry's picture with its text under it. */
@Composable
fun GridEntryItem(entries: List<*>, index: Int, navigator: ChatSession) {
    val item = entries[index] as HomeItem
    val onClick = rememberThrottleClick("主页-${item.text}") { navigator.open(item, "home") }
    Column(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(
            model = item.image,
            contentDescription = item.text,
            modifier = ComposeUtils.roundCorners(Modifier.fillMaxWidth().aspectRatio(1f), 6),
            contentScale = ContentScale.Crop
        )
        Text(item.text, modifier = Modifier.padding(top = 4.dp), color = ColorPalette.textPrimary, fontSize = 12.sp)
    }
}

/** One banner row of the creative tab's top list. */
@Composable
fun ListEntryItem(entries: List<*>, index: Int, navigator: ChatSession) {
    val item = entries[index] as HomeItem
    TopItem(index, item) { navigator.open(item, "creative") }
}

/** The gap between the creative tab's banners and its entry section. */
@Composable
fun EmptyItemContent() {
    Spacer(modifier = Modifier.height(8.dp))
}

/** The creative tab's entry section: its title, then the entries one under another. */
@Composable
fun HeaderContent(content: List<*>, navigator: ChatSession) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        TextHeaderLine("AI创作")
        content.forEachIndexed { index, _ ->
            ListEntryItem(content, index, navigator)
        }
    }
}

/**
 * ContentBuilder kind 10, a pick (its index unused) in a list whose callback acts on the
 * navigator: the callback is run, off the click, with the navigator. No screen of the tree builds
 * kind 10; this is read from the call alone.
 */
internal suspend fun onIndexSelected(callback: (Any?) -> Any?, navigator: ChatSession) {
    callback(navigator)
}
