package app.ui.lazy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * The item lambda (scope, index, composer, changed) of a picture grid (LazyContentBuilder kind 0):
 * the picture at the index of [items]; a tap hands the item to [onItemClick].
 */
class ComposeLambdas(
    private val items: List<*>,
    @Suppress("unused") private val kind: Int,
    private val onItemClick: (Any?) -> Any?,
) : (Any?, Int, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) {
        val item = items[index]
        runComposable(composer, changed) {
            AsyncImage(
                model = item,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onItemClick(item) },
                contentScale = ContentScale.Crop
            )
        }
    }
}
