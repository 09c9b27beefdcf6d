/*
 * When the media player finishes preparing, takes the MediaController out of the activity's Lazy
 * field c_3 and links it both ways with the object returned by k(). The controller is anchored to
 * it, drives it, and is set as its controller.
 */
package app.matisse.ui

import android.media.MediaPlayer
import android.widget.MediaController
import github.leavesczy.matisse.internal.MatisseVideoViewActivity

class VideoPreparedListener(val activity: MatisseVideoViewActivity) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        val host = activity
        val controller = (host.c_3 as Lazy<*>).value as MediaController
        controller.setAnchorView(host.k())
        controller.setMediaPlayer(host.k())
        host.k().setMediaController(controller)
    }
}
