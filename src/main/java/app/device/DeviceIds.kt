package app.device

import app.config.AppConfig
import app.storage.MmkvStore
import java.util.UUID

/**
 * The device's ids, sent with backend calls and analytics: udid (made once per install and
 * kept), OAID, ANDROID_ID and IMEI (filled in at start once privacy is confirmed), the
 * attribution id the backend returned, the channel and the user agent.
 */
object DeviceIds {

    @JvmStatic
    var oaid: String? = MmkvStore.mmkv.getString("oaid", "")

    @JvmStatic
    var androidId: String? = MmkvStore.mmkv.getString("android_id", "")

    @JvmStatic
    var imei: String? = MmkvStore.mmkv.getString("imei", "")

    /** The attribution id ("attr_id"): non-empty once the backend has attributed this install. */
    @JvmStatic
    var attrId: String? = MmkvStore.mmkv.getString("attr_id", "")
        set(value) {
            field = value
            MmkvStore.mmkv.putString("attr_id", value ?: "")
        }

    @JvmStatic
    var channel: String
        get() = AppConfig.channel
        set(value) {
            AppConfig.channel = value
        }

    /** Set once OAID has been asked for (or waited on) at start. */
    var isInitialized: Boolean = false
        private set

    private val sessionId = UUID.randomUUID().toString()

    fun oaid(): String = oaid ?: ""

    fun androidId(): String = androidId ?: ""

    fun imei(): String = imei ?: ""

    @JvmStatic
    fun udid(): String {
        val saved = MmkvStore.mmkv.getString("udid", "")
        if (!saved.isNullOrEmpty()) return saved
        val made = UUID.randomUUID().toString().replace("-", "")
        MmkvStore.mmkv.putString("udid", made)
        return made
    }

    /** Differs on every start of the process. */
    fun uuid(): String = sessionId

    fun userAgent(): String = System.getProperty("http.agent") ?: ""

    fun setInitialized(value: Boolean) {
        isInitialized = value
    }

    /** Keeps the ids read at start for the next start ([force] is not used). */
    fun save(force: Boolean) {
        MmkvStore.mmkv.putString("oaid", oaid ?: "")
        MmkvStore.mmkv.putString("android_id", androidId ?: "")
        MmkvStore.mmkv.putString("imei", imei ?: "")
    }
}
