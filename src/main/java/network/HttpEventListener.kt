/*
 * Times each backend call from start to end and logs its url with the milliseconds, or logs the
 * failure.
 */
package network

import android.util.Log
import okhttp3.Call
import okhttp3.EventListener
import java.io.IOException

/** Logs how long each backend call took, and failures. */
class HttpEventListener : EventListener() {

    private var start = 0L

    override fun callStart(call: Call) {
        start = System.nanoTime()
    }

    override fun callEnd(call: Call) {
        // Nanoseconds divided by 1,000,000 give whole milliseconds, so 2,500,000 ns logs 2 ms.
        Log.d("Http", "${call.request().url} ${(System.nanoTime() - start) / 1_000_000} ms")
    }

    override fun callFailed(call: Call, ioe: IOException) {
        Log.w("Http", "${call.request().url} failed: $ioe")
    }
}
