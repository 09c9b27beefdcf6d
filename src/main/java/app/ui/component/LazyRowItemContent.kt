package app.ui.component

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.ui.lazy.runComposable
import coil.compose.AsyncImage
import com.brirarix.picture.core.data.home.HomeSubItem
import com.brirarix.picture.core.page.simple.SimpleDemoWithListViewModel
import com.brirarix.picture.vip.data.VipProduct

/**
 * The item lambda (scope, index, composer, changed) of a LazyRowContent row, framed while the index
 * is [selectedIndex]. Kind 4 items are the template demos of a SimpleDemoWithListViewModel, shown
 * as their pictures; a tap selects the demo. The other kinds show the item as text and hand the
 * tapped index to the (Int) -> Unit [content].
 */
class LazyRowItemContent(
    private val selectedIndex: Int,
    private val kind: Int,
    private val list: List<*>,
    private val content: Any?,
) : (Any?, Int, Composer, Int) -> Unit {
    constructor(list: List<*>, content: Any?, selectedIndex: Int, kind: Int) : this(selectedIndex, kind, list, content)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) {
        val item = list[index]
        val shape = RoundedCornerShape(8.dp)
        val modifier = Modifier
            .clip(shape)
            .border(2.dp, if (index == selectedIndex) Color.White else Color.Transparent, shape)
            .clickable {
                if (kind == 4) (content as SimpleDemoWithListViewModel).onCategoryIndexSelected(index)
                else (content as (Int) -> Unit)(index)
            }
        runComposable(composer, changed) {
            if (kind == 4) {
                AsyncImage(
                    model = (item as HomeSubItem).image,
                    contentDescription = item.prompt,
                    modifier = modifier.size(72.dp, 96.dp),
                    contentScale = ContentScale.Crop
                )
            } else {
                Text(
                    (item as? VipProduct)?.priceText ?: item.toString(),
                    modifier = modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    color = if (index == selectedIndex) ColorPalette.textPrimary else ColorPalette.paletteTone02,
                    fontSize = 14.sp
                )
            }
        }
    }
}
