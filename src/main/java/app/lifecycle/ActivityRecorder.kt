package app.lifecycle

import android.app.Activity

/** The class names of the last activities created, oldest first, at most [MAX]. */
object ActivityRecorder {
    private const val MAX = 20
    private val names = ArrayDeque<String>()

    @Synchronized
    fun record(activity: Activity) {
        names.addLast(activity.javaClass.name)
        if (names.size > MAX) names.removeFirst()
    }
}
