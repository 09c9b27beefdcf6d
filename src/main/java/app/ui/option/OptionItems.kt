/*
 * Builds the grid entries of one option group: optionItems adds a full-row title and then one
 * OptionCell per option, and passes each cell whether its index equals selectedIndex. OptionCell
 * uses isPicture to decide whether the content is loaded as an image or shown as text. The
 * selection lives with the caller: a tap only reports the index, so the frame moves only when the
 * caller passes a new selectedIndex.
 */
package app.ui.option

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.option.OptionItem
import app.theme.ColorPalette
import app.theme.GradientPalette
import app.ui.common.rememberThrottleClick
import app.ui.widget.WidgetTitle
import coil.compose.AsyncImage

/**
 * An option grid of a feature page (avatar styles, outfits, motions): the title over the whole
 * row, then one cell per option. The cell at [selectedIndex] is framed; a tap hands the cell's
 * index to [onSelect].
 */
fun optionItems(
    scope: LazyGridScope,
    @StringRes titleResId: Int,
    selectedIndex: Int,
    options: List<OptionItem>,
    onSelect: (Any?) -> Any?,
) {
    // maxLineSpan makes the title fill the whole row whatever the column count.
    scope.item(span = { GridItemSpan(maxLineSpan) }) {
        WidgetTitle(stringResource(id = titleResId))
    }
    // A single contentType lets the grid reuse any cell's composition for another. A selectedIndex
    // outside the list, such as -1, frames no cell.
    scope.items(options.size, contentType = { "option" }) { index ->
        OptionCell(index == selectedIndex, options[index]) { onSelect(index) }
    }
}

@Composable
private fun OptionCell(selected: Boolean, option: OptionItem, onClick: () -> Unit) {
    // The throttle key names the option by its label, or by its content when the label is null.
    val onCellClick = rememberThrottleClick("选项-${option.label ?: option.content}", onClick)
    val shape = RoundedCornerShape(12.dp)
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Picture options get a 3:4 portrait box and text options a 2:1 box. The border is always
        // drawn, with the transparent gradient when the cell is not selected.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(if (option.isPicture()) 0.75f else 2f)
                .clip(shape)
                .background(ColorPalette.paletteTone03, shape)
                .border(
                    1.dp,
                    if (selected) GradientPalette.verticalWhiteGradient else GradientPalette.transparentGradient,
                    shape
                )
                .clickable(onClick = onCellClick),
            contentAlignment = Alignment.Center
        ) {
            if (option.isPicture()) {
                AsyncImage(
                    model = option.content,
                    contentDescription = option.label,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )
            } else {
                Text(option.content, color = ColorPalette.paletteTone02, fontSize = 12.sp, textAlign = TextAlign.Center)
            }
        }
        option.label?.let {
            Text(it, modifier = Modifier.padding(top = 4.dp), color = ColorPalette.paletteTone02, fontSize = 12.sp)
        }
    }
}

/**
 * Content counts as a picture when it starts with http (which covers https), content:, file: or /.
 * For example, "file:/a.jpg" is loaded by AsyncImage, while "Red" is shown as text.
 */
private fun OptionItem.isPicture(): Boolean =
    content.startsWith("http") || content.startsWith("content:") || content.startsWith("file:") || content.startsWith("/")
