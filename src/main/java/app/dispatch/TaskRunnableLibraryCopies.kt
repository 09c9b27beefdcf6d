package app.dispatch

import android.content.Context
import com.alipay.sdk.app.H5PayActivity
import com.alipay.sdk.app.PayResultActivity
import com.bytedance.sdk.openadsdk.mediation.MediationApiLog
import app.bidding.BiddingAd
import app.callback.CompletionListener
import app.jobs.BackgroundJob
import app.overlay.OverlayUpdater
import app.report.ErrorReporter
import ks.adapter.DrawViewAd
import ks.adapter.FeedAdHolder
import ks.adapter.ImageGridUpdater
import ks.adapter.KsAdLoader
import ks.adapter.KsFullVideoLoader
import ks.adapter.KsInterstitialLoader
import ks.adapter.PageOffsetLayer

/**
 * Decompiled copy of library internals R8 merged into [TaskRunnable], moved out of it: the Huawei
 * HMF task's cancel dispatch (kind 0, from CompletionDispatcher, itself a copy of HMF's task
 * implementation), Alipay's pay pages closing (1, 5), the Kuaishou mediation adapter's bidding,
 * draw, feed, full-video and interstitial ads (2, 7-13), and an ad overlay and a background job
 * reporter of the ad SDKs (3, 6). The libraries provide their own; kept out of the build.
 */
class TaskRunnableLibraryCopies(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val dispatcher = target as CompletionDispatcher
                // The listener is read and called while holding the dispatcher's lock. A null
                // listener makes this a no-op.
                synchronized(dispatcher.lock) { (dispatcher.listener as CompletionListener?)?.onComplete() }
            }
            1 -> (target as H5PayActivity).finish()
            2 -> (target as BiddingAd).let { it.ksAd.sendWinNotification(it.getCpm().toInt()) }
            3 -> (target as OverlayUpdater).activity.finish()
            5 -> (target as PayResultActivity).finish()
            // Failures are reported and not rethrown, so one failing job never escapes to the
            // thread running this.
            6 -> try {
                BackgroundJob.execute(target as BackgroundJob)
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
            7 -> (target as DrawViewAd).run {
                drawAd?.let { ad ->
                    (contextRef.get() as Context?)?.let { context ->
                        drawView = ad.getDrawView(context)
                        notifyRenderSuccess(adSize.width, adSize.height)
                    }
                }
            }
            8 -> (target as FeedAdHolder).refresh()
            9 -> (target as ImageGridUpdater).update()
            10 -> (target as PageOffsetLayer).applyOffset()
            11 -> (target as KsFullVideoLoader).run {
                MediationApiLog.i("TMe", "ks_KsFullVideoLoader onDestroy")
                fullScreenVideoAd?.let {
                    // The listener is detached before the reference is dropped. Running this again
                    // is a no-op.
                    it.setFullScreenVideoAdInteractionListener(null)
                    fullScreenVideoAd = null
                }
            }
            12 -> (target as KsInterstitialLoader).run {
                interstitialAd?.let {
                    it.setAdInteractionListener(null)
                    interstitialAd = null
                }
            }
            13 -> (target as KsAdLoader).load()
        }
    }
}
