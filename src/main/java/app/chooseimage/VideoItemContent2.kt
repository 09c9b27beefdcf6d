/*
 * Plays a sub-item's network video in a square, full-width player inside a lazy list item. A null
 * video URL is passed to the player as an empty string.
 */
package app.chooseimage

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.widget.KmVideoPlayer
import com.brirarix.picture.core.data.home.HomeSubItem
import io.sanghun.compose.video.uri.VideoPlayerMediaItem

@Composable
internal fun LazyItemScope.VideoItemContent2(subItem: HomeSubItem) {
    val videoMediaItem = VideoPlayerMediaItem.NetworkMediaItem(
        url = subItem.video ?: "",
    )
    // Because aspectRatio(1f) comes after fillMaxWidth, the height always equals the width: a
    // 360.dp-wide player is 360.dp tall.
    KmVideoPlayer(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f),
        videoPlayerMediaItem = videoMediaItem
    )
}
