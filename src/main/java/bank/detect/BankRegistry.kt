package bank.detect

import app.tracking2.TrackBean

/**
 * Reports the user's clicks: each label (a screen and control name such as "结果-保存") goes to
 * the app's event tracking, [TrackBean], as one "click" event whose "scene" property is the label.
 */
object BankRegistry {
    /** The object itself, for Java callers that read `BankRegistry.instance`. */
    @JvmField
    val instance: BankRegistry = this

    /**
     * Start of the current tracking period (ms since the epoch): when the registry was first used in
     * this process, or last [reset]. The guide reports its duration ("finish_guide") from it.
     */
    @JvmStatic
    var lastSyncTime: Long = System.currentTimeMillis()
        private set

    /** Starts a new tracking period, as after a completed payment. */
    @JvmStatic
    fun reset() {
        lastSyncTime = System.currentTimeMillis()
    }

    @JvmStatic
    fun reportClick(scene: String) {
        TrackBean.track(TrackBean(eventName = "click", properties = mapOf("scene" to scene)))
    }

    /** A click that closes a dialog or page; reported like any other click. */
    @JvmStatic
    fun reportCloseClick(scene: String) = reportClick(scene)

    @JvmStatic
    fun recordClick(scene: String) = reportClick(scene)

    /** Reports "first_pay" the first time an in-app purchase is made on this install, and never again. */
    @JvmStatic
    fun logOncePerInstall() {
        val mmkv = app.storage.MmkvStore.mmkv
        if (!mmkv.getBoolean("first_pay_logged", false)) {
            mmkv.putBoolean("first_pay_logged", true)
            TrackBean.track(TrackBean(eventName = "first_pay"))
        }
    }
}
