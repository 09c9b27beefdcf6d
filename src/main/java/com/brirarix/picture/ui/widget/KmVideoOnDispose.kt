package com.brirarix.picture.ui.widget

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.media3.exoplayer.ExoPlayer

/**
 * The video player's dispose step (app.ui.component.ComposeLambda kind 1, as the banner player in
 * KmVideoPlayer does it): the pause/resume observer leaves the lifecycle, and the player current
 * at dispose time is paused, stopped and released.
 */
class KmVideoOnDispose(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleObserver,
    private val player: MutableState<*>,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
        val currentPlayer = player.value as ExoPlayer?
        currentPlayer?.pause()
        currentPlayer?.stop()
        currentPlayer?.release()
    }
}
