package app.splash

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.brirarix.picture.ads.splash.SplashAdsActivity

/**
 * Kind 0 handles messages for a SplashAdsActivity. Kind 1 forwards every dispatch to an
 * ActivityHolder's UI thread. Other kinds keep default Handler behavior.
 */
class SplashHandler(
    private val target: Any,
    looper: Looper,
    private val kind: Int,
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (kind != 0) {
            super.handleMessage(msg)
            return
        }
        val i: Int = msg.what
        // Only 10090, the splash timeout, is acted on.
        if (i == 10090) {
            val splashAdsActivity: SplashAdsActivity = target as SplashAdsActivity
            splashAdsActivity.showStatus("超时")
        }
    }

    override fun dispatchMessage(message: Message) {
        if (kind != 1) {
            super.dispatchMessage(message)
            return
        }
        // Kind 1 was a library's handler R8 merged in here; it is kept, moved out, in
        // SplashHandlerLibraryCopies.kt and does nothing here.
    }
}
