/*
 * Draws the first cell of a feature grid, chosen by kind. Kind 8 casts source to a DressViewModel
 * and shows its photo picker and preview. Any other kind casts source to a list and shows each
 * entry as a 64 dp thumbnail. The type of source must match the kind, or the cast throws a
 * ClassCastException.
 */
package app.ui.header

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.dress.DressViewModelCallback
import app.ui.lazy.runComposable
import app.ui.widget.ImageChooseAndPreview
import coil.compose.AsyncImage
import com.brirarix.picture.core.page.dress.DressViewModel

/**
 * The item lambda (scope, composer, changed) of the first cell of a feature grid. Kind 8: the
 * outfit page's photo of the user (picked and cropped; DressViewModelCallback kind 1 keeps it).
 * Kind 2: the pictures uploaded for a gallery of results, in one row.
 */
class HeaderContent(
    private val source: Any?,
    private val kind: Int,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // The content goes through runComposable, so it composes with the composer and changed
        // flags this invoke receives.
        runComposable(composer, changed) {
            if (kind == 8) {
                val viewModel = source as DressViewModel
                // Keyed on the view model, so one callback survives recompositions and is rebuilt
                // only when a different view model arrives.
                val onImageChoose = remember(viewModel) { DressViewModelCallback(viewModel, 1) }
                // The preview is drawn at a 1.5 aspect ratio, and each picked Uri is forwarded to
                // the remembered callback.
                ImageChooseAndPreview(imageState = viewModel.imageUri, aspectRatio = 1.5f, onImageChoose = { uri: Uri -> onImageChoose(uri) })
            } else {
                val uploads = source as List<*>
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each entry goes to AsyncImage unchanged as its model, with 8 dp between
                    // thumbnails.
                    uploads.forEach { upload ->
                        AsyncImage(
                            model = upload,
                            contentDescription = null,
                            modifier = Modifier.size(64.dp).clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
        }
    }
}
