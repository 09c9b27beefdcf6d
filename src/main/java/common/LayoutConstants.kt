package common

import android.content.res.Resources

/** Layout sizes shared by the window-inset handlers (the splash screen's edge-to-edge styling). */
object LayoutConstants {
    /**
     * The bottom inset of gesture navigation (its 24 dp handle area), in pixels: a navigation bar
     * taller than this is a button bar.
     */
    @JvmStatic
    val minInset: Int
        get() = (24 * Resources.getSystem().displayMetrics.density).toInt()
}
