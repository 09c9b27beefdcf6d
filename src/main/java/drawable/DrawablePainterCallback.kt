/*
 * Connects an Android Drawable's callbacks to a DrawablePainter. Invalidation increments the
 * painter's b state and stores a fresh intrinsicSize result in c_3, while schedule and unschedule
 * requests go to mainHandler.
 */
package drawable

import android.graphics.drawable.Drawable
import com.google.accompanist.drawablepainter.DrawablePainter

class DrawablePainterCallback(val drawablePainter: DrawablePainter) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        // Update invalidation tick so that we trigger re-render
        drawablePainter.b.value++
        drawablePainter.c_3.value = intrinsicSize(drawablePainter.a)
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        // Drawable scheduling times are uptimeMillis values, which postAtTime expects, so time
        // passes through unchanged.
        mainHandler.postAtTime(what, time)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        mainHandler.removeCallbacks(what)
    }
}
