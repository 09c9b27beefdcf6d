/*
 * Runs as a suspending block to record buy-screen analytics, keeping a persisted flag and a
 * counter in MMKV and sending tracking events built from the BaseBuyScreen's buyInfo, productName
 * and pageName.
 */
package app.vip.buy

import bank.detect.BankRegistry
import kotlinx.coroutines.CoroutineScope
import app.storage.ConfigKey
import app.storage.MmkvStore
import app.tracking2.EventType
import app.tracking2.TrackBean

// Reports the one-time login-pay event and each display of the buy screen
class ShowBuyTracker(
    val params: BaseBuyScreen
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BankRegistry
        val mmkv = MmkvStore.mmkv
        val keyFirstVersionCode = ConfigKey.KEY_FIRST_VERSION_CODE
        // A missing flag reads as false; it is written before the event is sent, so this code
        // sends loginpay at most once per store.
        val needBeacon = !mmkv.getBoolean("login_pay", false)
        if (needBeacon) {
            MmkvStore.mmkv.putBoolean("login_pay", true)
            TrackBean.track(TrackBean(eventType = EventType.LOGINPAY, eventName = "loginpay"))
        }
        val payFrom = params.buyInfo
        val keyShowBuyTimes = ConfigKey.KEY_SHOW_BUY_TIMES
        // If ConfigKey.KEY_SHOW_BUY_TIMES names "show_buy_times", a stored 2 becomes 3 here.
        val showBuyTimes = MmkvStore.getInt(keyShowBuyTimes, 0) + 1
        MmkvStore.mmkv.putInt("show_buy_times", showBuyTimes)
        // The count is read back from the store instead of taken from showBuyTimes, so the event
        // reports whatever the store holds after the write.
        val properties = hashMapOf(
            Pair("from", payFrom.value),
            Pair("show_buy_times", MmkvStore.getInt(keyShowBuyTimes, 0)),
            Pair("task_id", params.productName),
            Pair("using_type", params.pageName)
        )
        TrackBean.track(TrackBean(eventName = "show_buy", properties = properties))
    }
}
