/*
 * Draws one helper card as a column with a gradient background, a one-line title, a two-line
 * description and a fixed action label. A tap anywhere on the card goes through a throttled click
 * action, which receives a tracking label, the remembered click time, onItemClick and index. The
 * click-time holder is remembered per card, so it survives recomposition of the same item.
 */
package app.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.ThrottledClickAction
import app.theme.ColorPalette
import app.theme.GradientPalette

@Composable
fun HelperItem(index: Int, title: String, desc: String, onItemClick: (Int) -> Unit) {

    // Brushes cycle every ten cards; for example, index 13 uses brush 3.
    val brush = GradientPalette.brushList[index % 10]
    // This starts at 0 and is handed to the click action, which gets the same holder on every
    // recomposition.
    var lastClickTime = remember { mutableLongStateOf(0L) }
    // The tracking label is built from the title, so cards with the same title share one label.
    val buryPoint = "对话-机器人-${title}"

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(brush, RoundedCornerShape(12.dp))
            .clickable(onClick = ThrottledClickAction(buryPoint, lastClickTime, onItemClick, index, 0))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 16.dp),
            color = ColorPalette.titleColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // minLines and maxLines are both 2, so every card's description takes the same height
        // whether the text is short or long. Longer text is cut with an ellipsis.
        Text(
            text = desc,
            modifier = Modifier.padding(bottom = 8.dp),
            color = ColorPalette.titleColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2
        )

        // The label has no click handler of its own, so taps on it reach the card's clickable.
        // RoundedCornerShape(50) rounds the corners by 50 percent, giving a pill shape.
        Text(
            text = "立即使用",
            modifier = Modifier
                .background(ColorPalette.buttonColor, RoundedCornerShape(50))
                .padding(horizontal = 12.dp, vertical = 5.dp),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}
