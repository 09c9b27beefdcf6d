package app.config

import android.content.Context
import android.content.pm.PackageManager
import app.reflect.ActivityThreadHelper

/**
 * The install channel ("hw…" for Huawei, "oppo…", ...): the application's `CHANNEL` (or
 * `UMENG_CHANNEL`) meta-data, "default" when the manifest names none.
 */
object AppConfig {

    @JvmStatic
    var channel: String = readChannel()

    private fun readChannel(): String = try {
        val thread = ActivityThreadHelper.getCurrentActivityThread()
        val app = thread?.javaClass?.getMethod("getApplication")?.invoke(thread) as? Context
        val meta = app?.packageManager
            ?.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)?.metaData
        (meta?.getString("CHANNEL") ?: meta?.getString("UMENG_CHANNEL"))
            ?.takeIf { it.isNotEmpty() } ?: "default"
    } catch (e: Exception) {
        "default"
    }
}
