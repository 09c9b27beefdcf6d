/*
 * Runs the steps that follow privacy consent, once, in a fixed order. It stores the privacy
 * version, starts device info and the SDKs, and sets the view model's agreed flag. It then waits
 * briefly for an OAID, reports attribution, registers the user if needed and sends an install
 * event. Every step runs in sequence on the caller's coroutine, and onFinished is reached only if
 * no earlier call throws. The state it shares with other code is MmkvStore and DeviceIds, which
 * PrivacyConfuseTask also writes under attr_id.
 */
package app.privacy

import android.util.Log
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.core.privacy.PrivacyViewModel
import app.storage.ConfigKey
import app.storage.MmkvStore
import app.device.DeviceIds
import app.api.ApiClient
import user.UserComponents
import app.vip.VipManager
import app.tracking2.EventType
import app.tracking2.TrackBean
import app.reflect.ActivityThreadHelper
import com.brirarix.picture.KMApplication
import app.sdk.SdkInitializer
import app.config.SdkConfig
import kotlinx.coroutines.delay
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * onFinished is called once, as the last step of run, and its return value is ignored.
 */
class AppInitTask(
    private val viewModel: PrivacyViewModel,
    private val onFinished: () -> Any?
) {
    suspend fun run() {
        // 记录隐私版本号
        MmkvStore.mmkv.putInt("privacy_confirm_version", 1)

        // Device ids and Umeng start now that consent is stored; a host application other than
        // KMApplication (as under test) has none to start.
        (ActivityThreadHelper.currentApplication() as? KMApplication)?.initDeviceInfo()

        SdkInitializer.initialize(SdkConfig.defaultSettings)

        // 更新隐私同意状态
        viewModel.agreed.value = true

        // 等待 OAID 初始化（Android 9+ 且隐私已确认时）
        val isPrivacyConfirmed = MmkvStore.getInt(ConfigKey.KEY_PRIVACY_CONFIRM_VERSION, 0) == 1
        // Polls every 100 ms until an OAID is non-empty or more than 1000 ms have passed, so the
        // attribution call can carry a late OAID. For example, an OAID that appears at 350 ms is
        // seen at the check near 400 ms.
        if (isPrivacyConfirmed && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            val waitStart = System.currentTimeMillis()
            var waitDuration: Long
            while (true) {
                waitDuration = System.currentTimeMillis() - waitStart
                if (waitDuration > 1000 || DeviceIds.oaid().isNotEmpty()) break
                delay(100)
            }
            Log.d(
                "Splash",
                "获取 oaid 等待时长：$waitDuration, 获取到的id为：${DeviceIds.oaid()}"
            )
        }

        // 标记 OAID 已初始化
        DeviceIds.setInitialized(true)

        // 上报归因信息并保存 attrId
        val apiClient = ApiClient.userApi()
        // shouldReportClick is true here, unlike in PrivacyConfuseTask. Any result other than
        // Success becomes null, so nothing is stored.
        val attrResult = apiClient.getAttribution(
            oaid = DeviceIds.oaid(),
            imei = DeviceIds.imei(),
            androidId = DeviceIds.androidId(),
            ua = run {
                val ua = DeviceIds.userAgent()
                try {
                    // The user agent is URL-encoded as UTF-8, and either caught exception falls
                    // back to sending the raw value.
                    URLEncoder.encode(ua, "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    ua
                } catch (e: NullPointerException) {
                    ua
                }
            },
            shouldReportClick = true
        ).let { result ->
            if (result is HttpResult.Success) result.data else null
        }
        // A null or empty id leaves any earlier attr_id untouched.
        if (!attrResult.isNullOrEmpty()) {
            DeviceIds.attrId = attrResult
            MmkvStore.mmkv.putString("attr_id", attrResult)
        }

        // 注册用户（尚未注册时）
        if (MmkvStore.getInt(ConfigKey.KEY_REGISTER_USER, 0) == 0) {
            // The register flag is written only on Success, so a failed call is tried again on a
            // later run; the VIP refresh runs either way.
            val authResult = ApiClient.userApi().getAuthInfo()
            if (authResult is HttpResult.Success) {
                MmkvStore.mmkv.putInt("register", 1)
                UserComponents.userRepository.saveAccount(authResult.data)
            }
            VipManager.refreshVipInfo(true)
        }

        // 上报 install 埋点事件
        TrackBean.track(
            TrackBean(
                eventType = EventType.INSTALL,
                eventName = "install",
            )
        )

        // 标记非首次安装
        MmkvStore.mmkv.putBoolean("new_install", false)

        // 通知调用方初始化完成
        onFinished()
    }
}
