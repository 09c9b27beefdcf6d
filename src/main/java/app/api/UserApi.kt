package app.api

import com.brirarix.network.base.BaseHttpApiService
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.user.data.UserAccountBean
import com.brirarix.picture.vip.data.UserVipInfo

/**
 * Account, attribution and VIP calls. The device's udid and the saved token go with every call
 * (ApiInterceptor), so the backend knows whose account is meant.
 */
class UserApi internal constructor() {

    /** Makes the account of this device (or returns the one it already has) and its token. */
    suspend fun registerAccount(): HttpResult<UserAccountBean> =
        BaseHttpApiService.post("pic/v3/user/register", null, UserAccountBean::class.java)

    /** The account of the saved token; without one, the account of this device (made if new). */
    suspend fun getAuthInfo(): HttpResult<UserAccountBean> =
        BaseHttpApiService.get("pic/v3/user/info", emptyMap(), UserAccountBean::class.java)

    /** Sends a login code to [phone]. */
    suspend fun fetchCaptcha(phone: String): HttpResult<Any?> =
        BaseHttpApiService.post("pic/v3/user/captcha", mapOf("phone" to phone), Any::class.java)

    suspend fun login(phone: String, code: String): HttpResult<UserAccountBean> =
        BaseHttpApiService.post(
            "pic/v3/user/login", mapOf("phone" to phone, "code" to code), UserAccountBean::class.java
        )

    /** [params]: platform ("wechat", "huawei") and the platform's code. */
    suspend fun thirdPartyLogin(params: Map<String, Any>): HttpResult<UserAccountBean> =
        BaseHttpApiService.post("pic/v3/user/third_login", params, UserAccountBean::class.java)

    /** Reports the install's device ids; answers the attribution id, empty when unattributed. */
    suspend fun getAttribution(
        oaid: String,
        imei: String,
        androidId: String,
        ua: String,
        shouldReportClick: Boolean,
    ): HttpResult<String> =
        BaseHttpApiService.post(
            "pic/v3/attribution",
            mapOf(
                "oaid" to oaid, "imei" to imei, "android_id" to androidId, "ua" to ua,
                "click" to if (shouldReportClick) 1 else 0,
            ),
        ) { it?.toString() ?: "" }

    suspend fun getVipInfo(): HttpResult<UserVipInfo> =
        BaseHttpApiService.get("pic/v3/vip/info", emptyMap(), UserVipInfo::class.java)
}
