/*
 * Shows one home grid entry as a clickable column with a remote image in a 3:4 box and the item's
 * text below it. Taps go through a click handler that receives the remembered last-click time,
 * onItemClick, index and 1. When the image fails to load, it falls back to the icon of the item's
 * resolved type.
 */
package app.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ComposeUtils
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brirarix.picture.core.data.home.HomeItem

@Composable
fun HotItem(modifier: Modifier, index: Int, item: HomeItem, onItemClick: (Int) -> Unit) {
    // The resolved type is used only for the fallback icon.
    val itemTypeEnum = item.resolveComponent()
    // This is remembered per item, so the click handler sees the same holder across
    // recompositions.
    val lastClickTime = remember { mutableLongStateOf(0L) }

    // The image fills the width at a 0.75 ratio; for example, 120dp wide gives 160dp tall. The
    // placeholder is null, so the box stays empty while the image loads.
    Column(
        modifier = modifier.clickable(onClick = NoRippleClickHandler(lastClickTime, onItemClick, index, 1)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Remote image; the type's icon is shown when loading fails
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(item.image).build(),
            contentDescription = "",
            modifier = ComposeUtils.rounded(Modifier.fillMaxWidth().aspectRatio(0.75f), 12),
            placeholder = null,
            error = painterResource(itemTypeEnum.iconRes),
            contentScale = ContentScale.Crop
        )

        // The text has no line limit, so long text wraps onto more lines.
        Text(
            text = item.text,
            modifier = Modifier.padding(top = 8.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
