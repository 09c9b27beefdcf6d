/*
 * Renders the screen's option video as a list item. KmVideoPlayer plays it as a network media item
 * at full width, with height 1.5 times width, so 200 pixels wide gives 300 tall.
 */
package app.belrerix

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.widget.KmVideoPlayer
import io.sanghun.compose.video.uri.VideoPlayerMediaItem

internal class SimpleMotionItem(private val screen: SimpleMotionScreen) {
	@Composable
	operator fun invoke(scope: LazyItemScope) {
	// A null video falls back to an empty string rather than skipping the player.
	val i= VideoPlayerMediaItem.NetworkMediaItem(screen.options.video?:"")
	KmVideoPlayer(
		videoPlayerMediaItem = i,
		modifier = Modifier.fillMaxWidth().aspectRatio(1f / 1.5f)
	)
	}
}
