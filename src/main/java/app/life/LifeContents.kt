package app.life

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.ui.component.ImageCompareView
import app.ui.widget.rememberImagePicker
import coil.compose.AsyncImage
import com.brirarix.picture.core.page.life.LifeViewModel

/**
 * One ageing page of 百变人生: the example pair ([before] the photo, [after] the aged result) and
 * the box the user's photo is picked into.
 */
fun LazyListScope.oldPageItems(before: Int, after: Int, viewModel: LifeViewModel) {
    item(key = "example") {
        ImageCompareView(
            modifier = Modifier
                .padding(horizontal = 30.dp, vertical = 16.dp)
                .aspectRatio(1f)
                .clip(RoundedCornerShape(12.dp)),
            leftRes = after,
            rightRes = before,
            leftLabel = "变老后",
            rightLabel = "原图",
        )
    }
    item(key = "photo") { LifePhotoBox(viewModel) }
}

/** The child page of 百变人生: the user's photo to turn into a child. */
fun LazyListScope.LifeItemsContent(viewModel: LifeViewModel) {
    item(key = "photo") { LifePhotoBox(viewModel) }
}

/** Shows the picked photo, or the hint to pick one; a tap opens the picker (cropped, free ratio). */
@Composable
fun LifePhotoBox(viewModel: LifeViewModel) {
    val pick = rememberImagePicker(crop = true, width = -1, height = -1) { uri ->
        viewModel.imageUri.value = uri
    }
    val uri = viewModel.imageUri.value
    Box(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(RoundedCornerShape(12.dp))
            .background(ColorPalette.background)
            .border(1.dp, ColorPalette.textSecondary, RoundedCornerShape(12.dp))
            .clickable(onClick = pick),
        contentAlignment = Alignment.Center,
    ) {
        if (uri == null) {
            Text("点击上传一张正脸照片", color = ColorPalette.textSecondary, fontSize = 14.sp)
        } else {
            AsyncImage(
                model = uri,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
