/*
 * Function object that returns a new Handler bound to the main looper on each call.
 */
package drawable

import android.os.Handler
import android.os.Looper

class MainHandlerFactory() : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())

    }

    companion object {
        val FACTORY = MainHandlerFactory()
    }
}
