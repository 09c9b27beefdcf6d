/*
 * Builds one template card from a TemplateItem and reports taps on the whole column through
 * onItemClick. The index and count only shape the layout: they pick the cover's aspect ratio and
 * decide whether the card gets extra bottom padding.
 */
package app.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brirarix.picture.R
import com.brirarix.picture.core.data.template.TemplateItem

/**
 * One template card of a staggered grid: the cover (every other card taller, so the columns
 * interleave), the template's name, and its author and likes when the template has them.
 */
@Composable
fun TemplateItemView(item: TemplateItem, index: Int, count: Int, onItemClick: (TemplateItem) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable { onItemClick(item) }) {
        // The cover falls back to item.preview when item.cover is empty, and one placeholder
        // drawable is shown both while loading and on error. The ratio is width over height, so
        // 0.75 is taller: index % 4 of 0 or 3 gives tall cards, e.g. indices 0, 3, 4 and 7, while
        // 1, 2, 5 and 6 are square.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(item.cover.ifEmpty { item.preview })
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .build(),
            contentDescription = item.name ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(if (index % 4 == 0 || index % 4 == 3) 0.75f else 1f)
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop,
        )
        // A null name shows as empty text, kept to one ellipsized line.
        Text(
            text = item.name ?: "",
            color = ColorPalette.textPrimary,
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(top = 6.dp),
        )
        val extra = item.extra
        // Either check being true means extra is non-null, so the row reads it directly.
        if (extra?.nickName != null || extra?.likeNum != null) {
            // Only the last two cards get 8 dp below them: with count 10 that is indices 8 and 9.
            Row(modifier = Modifier.fillMaxWidth().padding(top = 2.dp, bottom = if (index >= count - 2) 8.dp else 0.dp)) {
                // The nickname takes the remaining width, which pushes the likes to the row's end;
                // a missing nickname leaves that space blank.
                Text(text = extra.nickName ?: "", color = ColorPalette.paletteTone06, fontSize = 12.sp, modifier = Modifier.weight(1f))
                extra.likeNum?.let { Text(text = "♥ $it", color = ColorPalette.paletteTone06, fontSize = 12.sp) }
            }
        }
    }
}
