package app.storage

import android.content.Context
import app.reflect.ActivityThreadHelper
import com.tencent.mmkv.MMKV

/** The app's key-value store: one default MMKV instance for the whole process. */
object MmkvStore {

    /** Opened on first use; MMKV is set up with the running application first. */
    @JvmField
    val mmkv: MMKV = run {
        MMKV.initialize(currentApplication())
        MMKV.defaultMMKV()
    }

    @JvmStatic
    fun getInt(key: ConfigKey, default: Int): Int = mmkv.getInt(key.key, default)

    private fun currentApplication(): Context {
        val thread = ActivityThreadHelper.getCurrentActivityThread()
            ?: error("no ActivityThread in this process")
        return thread.javaClass.getMethod("getApplication").invoke(thread) as Context
    }
}
