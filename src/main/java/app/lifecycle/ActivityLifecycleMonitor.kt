/*
 * Keeps app-wide counts of created and started activities, the current activity and the session
 * timing, using lifecycle callbacks. The first activity started after none were started counts as
 * a return to the foreground: it cancels the pending session end, tracks startup events, refreshes
 * VIP data, may show the splash ad and queries purchases. When the last started activity stops,
 * the session end is posted a minute later and the splash cooldown time is stamped. The counters
 * are shared through PageIndexBadge, so create/destroy and start/stop calls must stay paired.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import ads.mediation.adapter.PageIndexBadge
import app.scope.AppScopes
import app.history.HistoryManager
import app.storage.ConfigKey
import app.storage.MmkvStore
import app.tracking2.EventType
import app.tracking2.SessionTimes
import app.tracking2.TrackBean
import app.vip.VipManager
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.brirarix.picture.KMApplication
import com.brirarix.picture.ads.splash.SplashAdsActivity
import java.util.Calendar
import kotlinx.coroutines.launch

class ActivityLifecycleMonitor : Application.ActivityLifecycleCallbacks {

    /**
     * Posted when the app goes to the background and removed when it returns: a minute in the
     * background ends the session, so the next return to the foreground starts a new one.
     */
    private val sessionEnd = Runnable { SessionTimes.sessionStartTime = 0L }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.i("ActivityLifecycleMonitor", "onCreate : $activity")
        ++PageIndexBadge.activityCount
        PageIndexBadge.currentActivity = activity
        ActivityRecorder.record(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        Log.i("ActivityLifecycleMonitor", "onStart : $activity")
        // startedCount is still 0 only on the first start after going to the background, because
        // it is incremented at the end of this method.
        if (PageIndexBadge.startedCount == 0) {
            // Returning within the minute cancels the pending reset, so sessionStartTime is kept
            // and the session continues.
            KMApplication.mainHandler.removeCallbacks(sessionEnd)
            val now = System.currentTimeMillis()
            if (SessionTimes.sessionStartTime <= 0L) {
                SessionTimes.sessionStartTime = now
            }
            // session_start is tracked only while firstStartTime is unset.
            if (SessionTimes.firstStartTime <= 0L) {
                SessionTimes.firstStartTime = now
                TrackBean.track(
                    TrackBean(
                        eventName = "session_start"
                    )
                )
            }
            val mmkv = MmkvStore.mmkv
            // The flag defaults to true, so startup is tracked only once it has been stored as
            // false.
            if (!mmkv.getBoolean("new_install", true)) {
                TrackBean.track(
                    TrackBean(
                        eventType = EventType.STARTUP,
                        eventName = "startup",
                    )
                )
            }
            AppScopes.appScope.launch {
                VipManager.refreshVipInfo(false)
            }
            // Removing message 1 first leaves at most one copy pending in the queue.
            HistoryManager.handler.also {
                it.removeMessages(1)
                it.sendEmptyMessage(1)
            }
            val config = MmkvStore.getInt(ConfigKey.KEY_PRIVACY_CONFIRM_VERSION, 0)
            // The splash ad needs privacy config 1, no attribution, and at least 30 seconds since
            // the app last went to the background; returning after 20 seconds gives 20000 < 30000,
            // so no splash is shown.
            if (
                config == 1
                && !VipManager.isAttributed()
                && System.currentTimeMillis() - SplashAdsActivity.mLastHideSplashAdTime >= 30000L
            ) {
                activity.startActivity(
                    Intent(activity, SplashAdsActivity::class.java)
                )
            }
            checkHistoryPurchases(activity)
        }
        // Runs on every activity start, not just the foreground transition; a heartbeat is sent
        // when no day is stored or the stored day differs from today's day of year.
        val mmkv = MmkvStore.mmkv
        if (!mmkv.getBoolean("new_install", true)) {
            val lastReportBeatDay = MmkvStore.getInt(ConfigKey.KEY_LAST_REPORT_HEART_BEAT_DAY, -1)
            val day = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
            if (lastReportBeatDay == -1 || day != lastReportBeatDay) {
                mmkv.putInt("last_heart_beat_day", day)
                TrackBean.track(
                    TrackBean(
                        eventType = EventType.HEARTBEAT,
                        eventName = "heartbeat",
                    )
                )
            }
        }
        ++PageIndexBadge.startedCount
        AppScopes.appScope.launch {
            VipManager.fetchAndReport()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        Log.i("ActivityLifecycleMonitor", "onResume : $activity")
        PageIndexBadge.currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        Log.i("ActivityLifecycleMonitor", "onPause : $activity")
    }

    override fun onActivityStopped(activity: Activity) {
        Log.i("ActivityLifecycleMonitor", "onStop : $activity")
        --PageIndexBadge.startedCount
        if (PageIndexBadge.startedCount == 0) {
            KMApplication.mainHandler.run {
                removeCallbacks(sessionEnd)
                // Removing first keeps only one session end pending; it fires after 60000 ms
                // unless a new start cancels it.
                postDelayed(sessionEnd, 1000L * 60)
            }
            SplashAdsActivity.mLastHideSplashAdTime = System.currentTimeMillis()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.i("ActivityLifecycleMonitor", "onDestroy : $activity")
        --PageIndexBadge.activityCount
        // No activities remain, so the reference to the last activity is dropped.
        if (PageIndexBadge.activityCount == 0) {
            PageIndexBadge.currentActivity = null
        }
    }

    private fun checkHistoryPurchases(activity: Activity) {
        Log.e("CG", "checkHistoryPurchases 20 : $activity")
        // Owned in-app subscriptions are requested only when the device brand matches "huawei"
        // (ignoring case) and the user is not VIP.
        if (Build.BRAND.equals("huawei", ignoreCase = true)) {
            if (!VipManager.isVip()) {
                val req = OwnedPurchasesReq()
                req.priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION
                val client = Iap.getIapClient(activity)
                val task = client.obtainOwnedPurchases(req)
                task.addOnSuccessListener { ownedPurchasesResult ->
                    // 请求成功
                }.addOnFailureListener { e ->
                    // 请求失败
                }
            }
        }
    }

}
