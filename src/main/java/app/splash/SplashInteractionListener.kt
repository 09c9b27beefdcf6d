/*
 * Reacts to a splash ad's close, show and click events, tracking each one as an event of type
 * splash and updating the host SplashAdsActivity. Close sets the status to dismissed, show re-arms
 * the 10090 timeout message on the activity's handler, and click records the click time. The slot
 * id is always read from the ad passed to the constructor, not from the ad given to each callback,
 * and a missing slot is tracked as an empty string on close and click.
 */
package app.splash

import ads.mediation.adapter.AdCallbackAdapter
import android.util.Log
import app.tracking2.EventType
import app.tracking2.TrackBean
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.brirarix.picture.ads.splash.SplashAdsActivity

class SplashInteractionListener(
    private val splashAd: CSJSplashAd,
    private val host: AdCallbackAdapter,
) : CSJSplashAd.SplashAdListener {

    override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
        (host.delegate as SplashAdsActivity).showStatus("dismissed")
        Log.w("SplashAds", "Splash close", null)
        TrackBean.track(
            TrackBean(
                eventType = EventType.EVENT,
                eventName = "ads_close",
                properties = mapOf(
                    "type" to "splash",
                    "slot" to (splashAd.mediationManager?.showEcpm?.slotId ?: "")
                )
            )
        )
    }

    override fun onSplashAdShow(ad: CSJSplashAd?) {
        val mediationManager = splashAd.mediationManager
        // Without mediation or showEcpm data, nothing happens here: no log, no timer restart and
        // no ads_show event.
        if (mediationManager != null && mediationManager.showEcpm != null) {
            val ecpm: String? = mediationManager.showEcpm.ecpm
            val ritName: String? = mediationManager.showEcpm.sdkName
            val slotId: String? = mediationManager.showEcpm.slotId
            Log.d("SplashAds", "Show splash ads = ecpm=$ecpm")
            // Restart the 5 s timeout once the ad is visible
            (host.delegate as SplashAdsActivity).apply {
                // Removing the pending 10090 message first means the timeout fires 5000 ms after
                // the latest show instead of at an earlier deadline. SplashHandler of kind 0
                // reacts to this code by setting the status to 超时.
                handler.removeMessages(10090)
                handler.sendEmptyMessageDelayed(10090, 5000)
            }
            TrackBean.track(
                TrackBean(
                    eventType = EventType.EVENT,
                    eventName = "ads_show",
                    properties = mapOf(
                        "type" to "splash",
                        "ecpm" to ecpm!!,
                        "slot" to slotId!!
                    )
                )
            )
        }
    }

    override fun onSplashAdClick(ad: CSJSplashAd?) {
        (host.delegate as SplashAdsActivity).apply {
            // lastClickTime is wall-clock milliseconds from System.currentTimeMillis.
            lastClickTime = System.currentTimeMillis()
        }
        TrackBean.track(
            TrackBean(
                eventType = EventType.EVENT,
                eventName = "ads_click",
                properties = mapOf(
                    "type" to "splash",
                    "slot" to (splashAd.mediationManager?.showEcpm?.slotId ?: "")
                )
            )
        )
    }
}
