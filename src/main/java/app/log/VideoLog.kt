package app.log

import android.util.Log

/** Logs what was read of a picked video before it is checked (size in bytes, duration in ms). */
object VideoLog {
    fun log(size: Long, duration: Int, mimeType: String?, path: String?) {
        Log.i("VideoLog", "size=$size duration=$duration mimeType=$mimeType path=$path")
    }
}
