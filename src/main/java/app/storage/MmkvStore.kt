package app.storage

import app.reflect.ActivityThreadHelper
import com.tencent.mmkv.MMKV

/** The app's key-value store: one default MMKV instance for the whole process. */
object MmkvStore {

    /** Opened on first use; MMKV is set up with the running application first. */
    @JvmField
    val mmkv: MMKV = run {
        MMKV.initialize(ActivityThreadHelper.currentApplication() ?: error("no application in this process"))
        MMKV.defaultMMKV()
    }

    @JvmStatic
    fun getInt(key: ConfigKey, default: Int): Int = mmkv.getInt(key.key, default)
}
