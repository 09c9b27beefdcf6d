package app.ui.video

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.ui.lazy.runComposable
import buy.ThrottledClickAction

/**
 * The item lambda (scope, index, composer, changed) of a selectable list (LazyContentBuilder
 * kinds 7 and 12): a tap makes the item at the index the value of [selected], which frames it.
 * Kind 1 items are drawable ids shown as pictures (the 用嘴P图 demo pictures): a tap selects the
 * example of its position instead (buy.ThrottledClickAction type 1); kind 0 items are shown as
 * their text.
 */
class SelectableItemContent(
    private val items: List<*>,
    private val selected: MutableState<*>,
    private val kind: Int,
) : (Any?, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) {
        val item = items[index]
        val isSelected = selected.value == item
        val shape = RoundedCornerShape(8.dp)
        val modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .border(1.dp, if (isSelected) Color.White else Color.Transparent, shape)
        runComposable(composer, changed) {
            if (kind == 1) {
                // A demo picture's tap makes its example (the position's) the selected demo.
                val lastClick = remember { mutableLongStateOf(0L) }
                Image(
                    painter = painterResource(item as Int),
                    contentDescription = null,
                    modifier = modifier.clickable(onClick = ThrottledClickAction(index, 1, "用嘴P图-示例", lastClick, selected) as () -> Unit).aspectRatio(0.75f),
                    contentScale = ContentScale.Crop
                )
            } else {
                Text(
                    item.toString(),
                    modifier = modifier.clickable { (selected as MutableState<Any?>).value = item }.padding(vertical = 8.dp),
                    color = if (isSelected) ColorPalette.textPrimary else ColorPalette.paletteTone02,
                    fontSize = 14.sp
                )
            }
        }
    }
}
