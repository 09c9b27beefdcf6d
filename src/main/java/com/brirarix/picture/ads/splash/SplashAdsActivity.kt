package com.brirarix.picture.ads.splash

import ads.mediation.adapter.AdCallbackAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.splash.SplashAdCallback
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * The open-app splash ad, started by the lifecycle monitor on a return to the foreground. It
 * loads a CSJ splash into its container; [SplashAdCallback] shows it once rendered. Every end
 * reported through [showStatus] (no ad, timeout, ad closed) closes the screen and returns to the
 * app.
 */
class SplashAdsActivity : ComponentActivity() {

    companion object {
        /** When the app last went to the background, in epoch ms; 0 before the first time. */
        @JvmField
        var mLastHideSplashAdTime: Long = 0L

        @JvmField
        var staticMarker: Int = 0

        private const val SPLASH_CODE_ID = "YOUR_CSJ_SPLASH_CODE_ID"

        /** The message reporting the timeout. */
        private const val MSG_TIMEOUT = 10090
    }

    /**
     * Reports [MSG_TIMEOUT] as the status "超时", as app.splash.SplashHandler's kind 0 does (that
     * class stays out of the build until its kind 1 has its holder classes).
     */
    val handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == MSG_TIMEOUT) showStatus("超时")
        true
    }

    /** When the ad was last clicked, in epoch ms; 0 if never. */
    var lastClickTime: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        setContentView(container)
        // The ad gets 5 s to appear; showing it restarts the window.
        handler.sendEmptyMessageDelayed(MSG_TIMEOUT, 5000)
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(
            AdSlot.Builder().setCodeId(SPLASH_CODE_ID).build(),
            SplashAdCallback(AdCallbackAdapter(this, 0), container),
            3500
        )
    }

    fun showStatus(status: String) {
        Log.d("SplashAds", "status=$status")
        handler.removeMessages(MSG_TIMEOUT)
        if (!isFinishing) finish()
    }

    override fun onDestroy() {
        handler.removeMessages(MSG_TIMEOUT)
        super.onDestroy()
    }
}
