/*
 * Returns one part of the video screen by kind. Kind 0 gives the MediaItem extra stored under the
 * class's simple name, and the !! check throws if that extra is missing. Kind 1 finds the
 * VideoView by resource ID, and any other kind builds a new MediaController.
 */
package app.matisse.ui

import android.widget.MediaController
import android.widget.VideoView
import github.leavesczy.matisse.internal.MatisseVideoViewActivity
import mediapicker.MediaResource as MediaItem

class VideoViewProvider(
    val activity: MatisseVideoViewActivity,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        val host = activity
        when (kind) {
            0 -> return host.intent.getParcelableExtra<MediaItem>(MediaItem::class.java.getSimpleName())!!
            1 -> return host.findViewById<VideoView>(2131363048)
            else -> return MediaController(host)
        }
    }
}
