/*
 * Draws the full-width, pill-shaped button at the foot of the template preview. Tapping it runs a
 * ThrottledAction built from a dash-joined key, a remembered click state, the view model, the
 * template, the sub-item and the value 6.
 */
package app.chooseimage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.me.settings.ThrottledAction
import app.navigation.ChatSession
import app.theme.ColorPalette
import app.theme.GradientPalette
import com.brirarix.picture.core.data.home.HomeSubItem

@Composable
internal fun PreviewButtonContent(viewModel: SimpleDemoWithListScreen, template: ChatSession, subItem: HomeSubItem) {
    // This is remembered so its value, which starts at 0, survives recomposition. Every
    // ThrottledAction built on a later recomposition therefore gets this same state object instead
    // of a fresh one.
    val lastClick = remember { mutableLongStateOf(0L) }
    // Modifier order matters here. The outer padding and the navigation-bar inset come first, so
    // the gradient and the click target cover only the pill and not the margins.
    // RoundedCornerShape(50) is a percentage and gives fully round ends: a 56.dp-tall button gets
    // 28.dp corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
            .navigationBarsPadding()
            .background(
                GradientPalette.horizontalBlueGradient,
                androidx.compose.foundation.shape.RoundedCornerShape(50)
            )
            // Key reads like "模版预览-<item type title>-制作同款".
            .clickable(
                onClick = ThrottledAction(
                    listOf(
                        "模版预览",
                        viewModel.itemType.title,
                        "制作同款"
                    ).joinToString("-"),
                    lastClick,
                    viewModel,
                    template,
                    subItem,
                    6
                )
            ),
        contentAlignment = Alignment.Center
    ) {

        // The Row's 16.dp padding and the text's 8.dp start inset set the button's height and
        // inner spacing. The enclosing Box centres the label.
        Row(
            modifier = Modifier
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "制作同款",
                modifier = Modifier.padding(start = 8.dp),
                color = ColorPalette.buttonText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        }

    }
}
