package app.dispatch

import android.view.View
import com.brirarix.picture.core.page.shuziren.BririVelViewModel

/**
 * One Runnable serves many unrelated jobs. kind picks the job and fixes the type target must have;
 * a mismatched pair throws ClassCastException when run. The library jobs R8 merged in here are in
 * TaskRunnableLibraryCopies.kt.
 */
class TaskRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (target as View).isEnabled = true
            else -> (target as BririVelViewModel).run {
                // Publishes the playback position and polls again every second while a player exists
                mediaPlayer?.let {
                    currentTime.intValue = it.currentPosition
                    // Polling reposts this same runnable and stops by itself once mediaPlayer is
                    // null.
                    handler.postDelayed(this@TaskRunnable, 1000L)
                }
            }
        }
    }
}
