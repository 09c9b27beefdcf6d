package widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.sanghun.compose.video.RepeatMode
import io.sanghun.compose.video.VideoPlayer
import io.sanghun.compose.video.controller.VideoPlayerControllerConfig
import io.sanghun.compose.video.uri.VideoPlayerMediaItem

/**
 * A bundled clip played in a loop without controls (the guide's engine demo, the VIP banner);
 * the player follows the screen's lifecycle, pausing with it.
 */
@Composable
fun VideoPlayerView(
    modifier: Modifier = Modifier,
    media: VideoPlayerMediaItem,
    autoPlay: Boolean = true,
) {
    VideoPlayer(
        modifier = modifier,
        mediaItems = listOf(media),
        handleLifecycle = true,
        autoPlay = autoPlay,
        usePlayerController = false,
        controllerConfig = VideoPlayerControllerConfig.Default,
        repeatMode = RepeatMode.ALL,
    )
}
