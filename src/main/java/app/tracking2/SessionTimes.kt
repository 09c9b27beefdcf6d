package app.tracking2

/**
 * Start times of the app's use, in epoch milliseconds; 0 while unset. [firstStartTime] is the
 * process's first return to the foreground, [sessionStartTime] the start of the current session,
 * cleared when the app has stayed in the background long enough to end it.
 */
object SessionTimes {
    @JvmStatic
    var sessionStartTime: Long = 0L

    @JvmStatic
    var firstStartTime: Long = 0L
}
