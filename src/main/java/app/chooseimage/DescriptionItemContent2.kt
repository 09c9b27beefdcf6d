/*
 * Renders a labelled block showing a sub-item's prompt text inside a lazy list item: a fixed
 * heading sits above the prompt, both stacked top-to-start in a full-width column.
 */
package app.chooseimage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shape.ComposerCacheUtil
import app.theme.ColorPalette
import com.brirarix.picture.core.data.home.HomeSubItem

@Composable
internal fun LazyItemScope.DescriptionItemContent2(subItem: HomeSubItem) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "描述词:",
            modifier = Modifier.padding(top = 12.dp),
            color = ColorPalette.textPrimary,
            fontSize = 16.sp
        )
        // A null prompt becomes an empty string, so the rounded box still draws with no text in
        // it. The vertical 16.dp padding comes before the background and leaves a gap outside it.
        // The trailing padding(16.dp) follows the result of roundedBackground, so it insets the
        // text within that area.
        Text(
            text = subItem.prompt ?: "",
            modifier =  ComposerCacheUtil.roundedBackground(
                cornerDp = 12f,
                Modifier
                    .padding(vertical = 16.dp)  // 上下padding
                    .fillMaxWidth(),
                backgroundColor = ColorPalette.promptBackground
            ).padding(16.dp),
            color = ColorPalette.textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal
        )
    }
}
