/*
 * Waits one second, then starts playback only if a player exists and the paused flag is false.
 */
package app.ui.widget

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

suspend fun playAfterDelay(pausedState: MutableState<Boolean>, playerState: MutableState<ExoPlayer?>, ) {
    delay((0 + 1).toLong() * 1000)
    // Read after the delay, so a pause during the wait prevents playback.
    if (!pausedState.value) {
        playerState.value?.play()
    }
}
