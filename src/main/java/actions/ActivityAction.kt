package actions

import android.app.Activity

/** The back button of an activity's own top bar: closes [activity]. */
class ActivityAction(private val activity: Activity, @Suppress("unused") private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
