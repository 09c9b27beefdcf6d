/*
 * Builds a Handler on a given looper that posts asynchronous messages where the platform allows.
 * It also keeps one such handler for the main looper.
 */
package handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import java.lang.reflect.Method

@Volatile
private var choreographer: Choreographer? = null

fun createMainHandler(looper: Looper): Handler {
    // From API 28, Handler.createAsync is looked up by reflection, and a failure on this path is
    // not caught.
    if (Build.VERSION.SDK_INT >= 28) {
        val createAsyncMethod: Method = Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        )
        return createAsyncMethod.invoke(null, looper) as Handler
    }
    // Below API 28, the constructor taking an async flag is tried with true. Only
    // NoSuchMethodException falls back to a plain, synchronous handler.
    try {
        val constructor: Constructor<Handler> = Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        )
        return constructor.newInstance(looper, null, true)
    } catch (ignored: NoSuchMethodException) {
        // Constructor not available: fall back to a plain Handler.
        return Handler(looper)
    }
}

// Built eagerly for the main looper; any failure is swallowed.
private val mainHandler: MainHandlerWrapper? = runCatching {
    MainHandlerWrapper(createMainHandler(Looper.getMainLooper()))
}.getOrNull()

const val NONE = 0
