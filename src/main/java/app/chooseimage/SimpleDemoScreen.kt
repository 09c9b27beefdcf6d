/*
 * A routable preview screen for one HomeSubItem under a given TaskType. Its Scaffold puts the
 * preview bar on top, a scrolling list of the item's video and description in the middle, and a
 * pill-shaped button at the bottom. Clicks on that button go to ClickDebounceAction. Unlike
 * LazyListBuilder, this list holds only two items and no template row.
 */
package app.chooseimage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brirarix.picture.core.data.home.HomeSubItem
import app.base.BaseComposable
import app.task.TaskType
import app.ui.lazy.ClickDebounceAction
import app.navigation.LocalChatSession as LocalNavigator
import app.theme.ColorPalette
import app.theme.GradientPalette

class SimpleDemoScreen(
    val template: TaskType,
    val item: HomeSubItem,
    val tag: String,
) : BaseComposable() {

    /**
     * Every instance reports this same route, whatever its template or item.
     */
    override val route: String = "demo"

    @Composable
    override fun KmContent() {
        // The navigator is read here in composable scope and captured by the click lambda below,
        // because a CompositionLocal can't be read inside the non-composable clickable callback.
        val navigator = LocalNavigator.current
        // In the bottom button, background comes after the padding and navigationBarsPadding. The
        // pill (RoundedCornerShape(50) gives 50 percent corners) is therefore inset from the edges
        // and sits above the navigation bar. Because clickable comes last, only the pill itself
        // takes taps.
        Scaffold(
            topBar = {
                PreviewBarContent()
            },
            bottomBar = {
                // "Make the same" button at the bottom of the preview
                val title = "模版预览-" + template.title + "-制作同款"
                val lastClickTime = remember { mutableLongStateOf(0L) }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
                        .navigationBarsPadding()
                        .background(GradientPalette.primary, RoundedCornerShape(50))
                        .clickable {
                            // A new action is built and invoked on each click. For a template
                            // titled X, its title is "模版预览-X-制作同款". The remembered lastClickTime
                            // starts at 0 and keeps its value across recompositions between
                            // clicks.
                            ClickDebounceAction(title, lastClickTime, this@SimpleDemoScreen, navigator, 7)()
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Row(
                        modifier = Modifier.padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "制作同款",
                            modifier = Modifier.padding(start = 8.dp),
                            color = ColorPalette.background,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            },
            content = { pd ->
                scaffoldContent(Modifier.padding(pd))
            },
            containerColor = ColorPalette.background,
        )
    }

    @Composable
    fun scaffoldContent(modifier: Modifier) {
        // The Scaffold inner padding is applied first and the 16dp horizontal margins after it, so
        // the list stays between the top and bottom bars.
        LazyColumn(modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()) {
            item {
                VideoItemContent(item)
            }
            item {
                DescriptionItemContent(item)
            }
        }
    }
}
