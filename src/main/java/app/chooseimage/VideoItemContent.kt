/*
 * Plays the item's video from its network URI in a full-width player with a 2:3 width-to-height
 * ratio. For example, a 360dp-wide layout gives a 540dp-tall player.
 */
package app.chooseimage

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brirarix.picture.core.data.home.HomeSubItem
import app.ui.widget.KmVideoPlayer
import io.sanghun.compose.video.uri.VideoPlayerMediaItem

@Composable
fun VideoItemContent(
    item: HomeSubItem
) {
    KmVideoPlayer(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(2f / 3f),
        videoPlayerMediaItem = VideoPlayerMediaItem.NetworkMediaItem(item.video ?: ""),
    )
}
