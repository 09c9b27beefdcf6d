/*
 * Shows a template's preview image as a full-width item with rounded corners inside a lazy list.
 * The owning SimpleChooseImageScreen supplies the template, and Coil's AsyncImage loads the
 * request in the background, so the item can stay blank until the image arrives.
 */
package app.chooseimage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.ui.ComposeUtils
import coil.request.ImageRequest

internal class ImageItem(private val screen: SimpleChooseImageScreen) {

    @Composable
    fun LazyItemScope.Content() {
        // Image request for the template preview
        val request = ImageRequest.Builder(LocalContext.current)
            .data(screen.templateItem.preview)
            .build()
        // FillWidth scales the image to the padded width and lets its height follow the image's
        // aspect ratio.
        AsyncImage(
            model = request,
            contentDescription = "image",
            modifier = ComposeUtils.clip(modifier = Modifier.padding(vertical = 16.dp).fillMaxWidth(), 12),
            contentScale = ContentScale.FillWidth
        )
    }
}
