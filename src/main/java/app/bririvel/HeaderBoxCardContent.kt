/*
 * Draws the preview image of one template, taken from a shared observable list, as a full-width,
 * 248 dp tall, cropped image inside a column. The image is loaded asynchronously with Coil.
 */
package app.bririvel

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brirarix.picture.R
import com.brirarix.picture.core.data.template.TemplateItem

class HeaderBoxCardContent(
    private val templates: SnapshotStateList<TemplateItem>,
    private val itemIndex: Int
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Reading templates[itemIndex] during composition ties this image to the snapshot list, so
        // it recomposes when the list changes; an index past the end throws
        // IndexOutOfBoundsException.
        val bld = ImageRequest.Builder(LocalContext.current)
        bld.data(templates[itemIndex].preview)
        val request = bld.build()

        // The placeholder and the error image are the same drawable, so a slow load and a failed
        // load look alike.
        AsyncImage(
            request,
            contentDescription = "image",
            modifier = Modifier
                .fillMaxWidth()
                .height(248.dp),
            placeholder = painterResource(R.drawable.line_dot),
            error = painterResource(R.drawable.line_dot),
            contentScale = ContentScale.Crop,
        )
    }
}
