package app.dispatch

import android.content.Context
import android.view.View
import com.alipay.sdk.app.H5PayActivity
import com.alipay.sdk.app.PayResultActivity
import com.bytedance.sdk.openadsdk.mediation.MediationApiLog
import com.brirarix.picture.core.page.shuziren.BririVelViewModel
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
 * One Runnable serves many unrelated jobs. kind picks the job and fixes the type target must have;
 * a mismatched pair throws ClassCastException when run.
 */
class TaskRunnable(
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
            4 -> (target as View).isEnabled = true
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
            else -> (target as BririVelViewModel).run {
                // Publishes the playback position and polls again every second while a player exists
                mediaPlayer?.let {
                    playPosition.longValue = it.currentPosition.toLong()
                    // Polling reposts this same runnable and stops by itself once mediaPlayer is
                    // null.
                    handler.postDelayed(this@TaskRunnable, 1000L)
                }
            }
        }
    }
}
