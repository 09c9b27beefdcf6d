/*
 * Renders one MotionItem as a grid cell. KmVideoPlayer plays the item's bundled raw video
 * resource, filling the cell width at a 0.75 width-to-height ratio, so a 300-pixel-wide cell is
 * 400 pixels tall.
 */
package app.belrerix

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.MotionItem
import app.ui.widget.KmVideoPlayer
import io.sanghun.compose.video.uri.VideoPlayerMediaItem

internal class MotionGridItem(
private val photo: MotionItem,
) {
  @Composable
  operator fun invoke(scope: LazyGridItemScope) {
    val i= VideoPlayerMediaItem.RawResourceMediaItem(photo.videoResId)
    KmVideoPlayer(
        videoPlayerMediaItem = i,
        modifier = Modifier.fillMaxWidth().aspectRatio(0.75f)
    )
  }
}
