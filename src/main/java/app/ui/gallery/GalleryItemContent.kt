package app.ui.gallery

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.lazy.runComposable
import coil.compose.AsyncImage

/**
 * The item lambda (scope, index, composer, changed) of a gallery grid (LazyContentBuilder kind 2):
 * the picture at the index of [results] (an address or a Uri), as a square cell.
 */
class GalleryItemContent(
    private val results: List<*>,
    @Suppress("unused") private val kind: Int,
) : (Any?, Int, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) {
        val result = results[index]
        runComposable(composer, changed) {
            AsyncImage(
                model = result,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )
        }
    }
}
