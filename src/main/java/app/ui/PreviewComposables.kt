/*
 * Composables for a media picker: a scaffold screen with a top bar, a bottom bar and a media grid,
 * plus the square grid cells inside it. Both cell variants share GridCellBox, which handles the
 * animated square layout, background and click. They differ only in the centered content, which is
 * either an overlay built by MediaItemOverlay or a thumbnail rendered by the image engine with a
 * play icon for videos.
 */
package app.ui

import com.brirarix.picture.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.matisse.ui.MatisseCallback
import app.matisse.ui.ReceiverInvoker
import github.leavesczy.matisse.internal.logic.MatisseViewModel
import mediapicker.ImageEngine
import mediapicker.MediaResource

internal object PreviewComposables {

    @Composable
    fun MatisseScreen(
        model: MatisseViewModel,
        callback: MatisseCallback,
        otherCallback: MatisseCallback,
        invoker: ReceiverInvoker,
    ) {
        // The scaffold padding is passed into MediaGrid so the grid can stay clear of the bars.
        // The bottom bar receives otherCallback, while the grid receives callback and invoker.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { MatisseTopBar(model = model) },
            bottomBar = { MatisseBottomBar(model = model, outerCallback = otherCallback) },
            containerColor = colorResource(id = R.color.bMainColor),
            content = { padding -> MediaGrid(model = model, contentPadding = padding, callback = callback, invoker = invoker) },
        )
    }

    @Composable
    fun MediaGridCell(
        scope: LazyGridItemScope,
        item: MediaResource,
        callback: DialogContent,
        engine: ImageEngine,
        onPreview: (item: MediaResource) -> Unit,
        onToggleItem: (item: MediaResource) -> Unit,
    ) {
        // Clicking the cell goes to onPreview, and toggling is left to the overlay, which receives
        // onToggleItem together with the item.
        GridCellBox(scope, item, onPreview) { with(MediaItemOverlay(callback, onToggleItem, item, engine)) { Overlay() } }
    }

    @Composable
    fun MediaGridCellWithEngine(
        scope: LazyGridItemScope,
        item: MediaResource,
        engine: ImageEngine,
        invoker: app.matisse.ui.ReceiverInvoker,
    ) {
        // The invoker is passed where a (MediaResource) -> Unit is expected, so it becomes the
        // cell's click handler.
        GridCellBox(scope, item, invoker) { MediaThumbnail(item, engine) }
    }

    /**
     * Square, clickable grid cell that hands [item] to [onClick] and centers [content].
     */
    @Composable
    fun GridCellBox(
        scope: LazyGridItemScope,
        item: MediaResource,
        onClick: (item: MediaResource) -> Unit,
        content: @Composable BoxScope.() -> Unit,
    ) {
        // The click lambda is keyed on onClick and item, so a new lambda is made only when one of
        // them changes. This keeps the clickable modifier stable across recompositions.
        val onClickCallback = remember(onClick, item) { { onClick(item) } }
        Box(
            modifier = with(scope) {
                // The padding is applied before aspectRatio, so the 1dp gap surrounds a square.
                // The background and click handling are applied after ComposeUtils.clip.
                Modifier.animateItem()
                    .padding(1.dp)
                    .aspectRatio(1f)
            }.let { ComposeUtils.clip(it, 4) }
                .background(color = colorResource(id = R.color.bDialogBackColor))
                .clickable(onClick = onClickCallback),
            contentAlignment = Alignment.Center,
            content = { content() },
        )
    }

    @Composable
    fun BoxScope.MediaThumbnail(
        item: MediaResource,
        engine: ImageEngine,
    ) {
        // The image is drawn first, so the play icon that follows is layered on top of it.
        engine.renderFullscreen(item)
        // Only videos get the centered 32dp icon, and the item name is used as its content
        // description.
        if (item.isVideo) {
            Icon(
                modifier = Modifier.align(Alignment.Center).size(32.dp),
                imageVector = Icons.Default.PlayCircleOutline,
                contentDescription = item.name,
                tint = colorResource(id = R.color.white20),
            )
        }
    }

}
