/*
 * Sends the attribution report only while the confuse_privacy flag reads true, and that flag
 * defaults to true when unset. It sends the same device ids as AppInitTask, but with
 * shouldReportClick false. A non-empty result is stored both in DeviceIds and under attr_id.
 */
package app.privacy

import com.brirarix.network.core.HttpResult
import app.storage.MmkvStore
import app.device.DeviceIds
import app.api.ApiClient
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class PrivacyConfuseTask {
    suspend fun run() {
        // 仅在首次隐私混淆时执行
        if (!(MmkvStore.mmkv.getBoolean("confuse_privacy", true))) return
        // The flag is cleared before the request, so a request that fails or throws is not
        // repeated on a later call.
        MmkvStore.mmkv.putBoolean("confuse_privacy", false)

        // 上报归因信息
        val apiClient = ApiClient.userApi()
        val attrResult = apiClient.getAttribution(
            oaid = DeviceIds.oaid(),
            imei = DeviceIds.imei(),
            androidId = DeviceIds.androidId(),
            ua = run {
                val ua = DeviceIds.userAgent()
                try {
                    URLEncoder.encode(ua, "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    ua
                } catch (e: NullPointerException) {
                    ua
                }
            },
            shouldReportClick = false
        ).let { result ->
            if (result is HttpResult.Success) result.data else null
        }
        if (!attrResult.isNullOrEmpty()) {
            DeviceIds.attrId = attrResult
            MmkvStore.mmkv.putString("attr_id", attrResult)
        }
    }
}
