/*
 * Plays a template's preview as a network video inside a lazy-list item, reading the preview from
 * the owning screen's template and sizing the player to full width with a 0.75 width-to-height
 * ratio.
 */
package app.chooseimage

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.widget.KmVideoPlayer
import io.sanghun.compose.video.uri.VideoPlayerMediaItem

internal class NetworkImageItem(private val screen: SimpleChooseImageScreen) {

    @Composable
    fun LazyItemScope.Content() {
        KmVideoPlayer(
            modifier = Modifier.fillMaxWidth().aspectRatio(0.75f),
            videoPlayerMediaItem = VideoPlayerMediaItem.NetworkMediaItem(screen.templateItem.preview ?: "")
        )
    }
}
