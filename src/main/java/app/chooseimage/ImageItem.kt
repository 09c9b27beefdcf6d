package app.chooseimage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import E.y_2
import app.ui.ComposeUtils
import O.e

internal class ImageItem(private val screen: SimpleChooseImageScreen) {

    @Composable
    fun LazyItemScope.Content() {
        // Image request for the template preview
        val builder = e(LocalContext.current)
        builder.c = screen.templateItem.preview
        val request = builder.a()
        // FillWidth scales the image to the padded full width, keeping its proportions.
        y_2.b(
            request,
            "image",
            ComposeUtils.clip(modifier = Modifier.padding(vertical = 16.dp).fillMaxWidth(), 12),
            ContentScale.FillWidth
        )
    }
}
