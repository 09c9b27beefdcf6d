/*
 * Draws horizontal rows of pill-shaped text tags. SimpleTabList tracks the selection by index and
 * TagList by tag text. Both draw each entry with TagItem, which styles itself from the selected
 * flag and reports clicks with its own text. Neither list keeps selection state, so the caller
 * must pass the new index or tag back in for the highlight to move.
 */
package app.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.theme.GradientPalette

// 函数: SimpleTabList — 负责界面渲染或交互逻辑
@Composable
fun SimpleTabList(
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(top = 16.dp, bottom = 8.dp),
    list: List<String>,
    selectedIndex: Int,
    onTabChange: (Int) -> Unit,
) {
    LazyRow(
        modifier,
        contentPadding = values,
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The click callback ignores the string TagItem passes and reports the item's index, so
        // equal labels at different positions stay distinct. A selectedIndex outside the list
        // highlights nothing.
        itemsIndexed(list) { index, item ->
            TagItem( selectedIndex==index,item) {
                onTabChange(index)
            }
        }
    }
}

@Composable
fun TagItem(
    selected: Boolean,
    text: String,
    onTagClick: (String) -> Unit,
) {
    // The key ties the remembered interaction source to the label, so a new text gets a fresh
    // source instead of reusing the old one.
    val key = "tag-$text"
    // RoundedCornerShape(50) means a 50 percent corner radius, so at height 26dp the ends are full
    // semicircles. Selected tags get a fill and the blue gradient border; others stay transparent
    // with the gray gradient border.
    Box(
        modifier = Modifier
            .height(26.dp)
            .background(
                color = if (selected) Color(0x3375FF5D) else Color.Transparent,
                RoundedCornerShape(50)
            )
            .border(
                1.dp,
                brush = if (selected) GradientPalette.horizontalBlueGradient
                else GradientPalette.verticalGrayGradient,
                shape = RoundedCornerShape(50)
            )
            .padding(horizontal = 12.dp)
            // 点击处理，按标签 key 记住交互源
            .composed {
                val interactionSource = remember(key) { MutableInteractionSource() }
                clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) { onTagClick(text) }
            }
    ) {
        Text(
            text,
            modifier = Modifier.align(Alignment.Center),
            color = if (selected)
                ColorPalette.selectedTextColor else ColorPalette.unselectedTextColor,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun TagList(
    tags: List<String>,
    selectedTag: String?,
    onTagClick: (String) -> Unit
) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Because matching is by text, a null selectedTag selects nothing, and duplicate tags are
        // all highlighted together.
        itemsIndexed(tags) { _, tag ->
            TagItem(
                selected = tag == selectedTag,
                text = tag,
                onTagClick = onTagClick
            )
        }
    }
}
