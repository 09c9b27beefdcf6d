/*
 * Receives load and render results for a CSJ splash ad. On a load or render failure it sets the
 * host SplashAdsActivity's status, logs a warning and tracks an ads_error event with the error's
 * code and message. On render success it attaches a SplashInteractionListener and shows the ad in
 * the container, if one was given. A load success is only logged.
 */
package app.splash

import ads.mediation.adapter.AdCallbackAdapter
import android.util.Log
import android.view.ViewGroup
import app.tracking2.EventType
import app.tracking2.TrackBean
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.brirarix.picture.ads.splash.SplashAdsActivity

class SplashAdCallback(
    private val listener: AdCallbackAdapter,
    private val container: ViewGroup?,
) : TTAdNative.CSJSplashAdListener {
    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        Log.d("SplashAds", "Splash load success")
    }

    override fun onSplashLoadFail(error: CSJAdError?) {
        (listener.delegate as SplashAdsActivity).showStatus("无广告")
        Log.w("SplashAds", "Splash load fail $error", null)
        // A null error is tracked as code -1 with an empty message.
        val code = error?.code ?: -1
        val msg = error?.msg ?: ""
        TrackBean.track(
            TrackBean(
                eventType = EventType.EVENT,
                eventName = "ads_error",
                properties = mapOf(
                    "type" to "splash",
                    "error_code" to code,
                    "error_msg" to msg,
                ),
            )
        )
    }


    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        val adapter = listener
        // A null ad leaves nothing to listen to or show, so handling stops here.
        if (ad == null) {
            return
        }
        ad.setSplashAdListener(SplashInteractionListener(ad, adapter))
        // With a null container the listener is still attached, but the ad is never shown by this
        // callback.
        container?.also {
            ad.showSplashView(it)
        }
    }

    override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
        (listener.delegate as SplashAdsActivity).showStatus("无广告")
        Log.w("SplashAds", "Splash render fail $error", null)
        val code = error?.code ?: -1
        val msg = error?.msg ?: ""
        TrackBean.track(
            TrackBean(
                eventType = EventType.EVENT,
                eventName = "ads_error",
                properties = mapOf(
                    "type" to "splash",
                    "error_code" to code,
                    "error_msg" to msg,
                ),
            )
        )
    }
}
