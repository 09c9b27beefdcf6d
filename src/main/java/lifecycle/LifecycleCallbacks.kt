package lifecycle

import android.app.Application
import app.lifecycle.ActivityLifecycleMonitor

/** The activity callbacks the application registers at start: the [ActivityLifecycleMonitor]. */
object LifecycleCallbacks {
    @JvmField
    val callbacks: Application.ActivityLifecycleCallbacks = ActivityLifecycleMonitor()
}
