package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ActivityUtil {
    /**
     * The activity [context] belongs to: the context itself, or the first activity found by
     * unwrapping [ContextWrapper]s (as a Compose `LocalContext` may be). Null for an application
     * or service context.
     */
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current != null) {
            if (current is Activity) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }

    @JvmStatic
    fun getActivity(context: Context?): Activity? = findActivity(context)
}
