package app.splash

import android.app.Activity
import android.os.Message
import holder.ActivityHolder
import holder.ActivityRunnable

/**
 * Decompiled copy of library internals R8 merged into app.splash.SplashHandler (kind 1: a
 * library's handler that forwards every dispatch to its activity holder's UI thread), moved out
 * of it verbatim; the library provides its own. Kept out of the build (left-out.txt).
 */
internal fun SplashHandlerKind1DispatchMessage(target: Any, message: Message) {
        // Message content is ignored. Nothing runs if the holder has no activity.
        val activity: Activity = (target as ActivityHolder).activity ?: return;
        activity.runOnUiThread(ActivityRunnable(target, 1))
}
