/*
 * Renders a category name as a fixed white, medium-weight 14 sp text; nothing but the item's name
 * is read.
 */
package app.ui.lazy

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brirarix.picture.core.data.WordItem

/** The title row of a word-library category, above its words. */
@Composable
fun ItemTitleContent(item: WordItem) {
    // With 16 dp above and 4 dp below, the title sits nearer its own words than the category
    // before it.
    Text(
        text = item.name,
        modifier = Modifier.padding(top = 16.dp, bottom = 4.dp),
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
    )
}
