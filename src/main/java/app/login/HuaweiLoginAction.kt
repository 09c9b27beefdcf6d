/*
 * Exchanges a Huawei account ID token for an app session through the shared third-party login
 * endpoint. On success it stores the returned account and closes the login screen with an OK
 * result. On failure it shows a toast. Both outcomes are reported as tracking events typed
 * "huawei".
 */
package app.login

import app.util2.ToastUtil
import user.UserComponents
import app.api.ApiClient
import com.huawei.hms.support.account.result.AuthAccount
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.login.LoginActivity
import com.brirarix.picture.user.data.UserAccountBean
import app.tracking2.TrackBean

internal class HuaweiLoginAction(
    private val account: AuthAccount,
    private val activity: LoginActivity
) {
    /**
     * Must run inside a coroutine. Only success finishes the activity, so after a failure the
     * screen stays open for another attempt.
     */
    suspend fun run() {
        val params = HashMap<String, Any>()
        params["platform"] = "huawei"
        params["code"] = account.getIdToken()
        val service = ApiClient.userApi()
        val result = service.thirdPartyLogin(params)
        if (result is HttpResult.Success) {
            UserComponents.userRepository.saveAccount(result.data as UserAccountBean)
            val eventProps = mapOf(Pair("type", "huawei"))
            TrackBean.track(
                TrackBean(
                    
                    eventName = "login_success",
                    properties = eventProps
                )
            )
            activity.setResult(-1)
            activity.finish()
            return
        }
        // Any result that is neither Success nor Failure throws here.
        if (result !is HttpResult.Failure) throw NoWhenBranchMatchedException()
        ToastUtil.show("登录失败")
        val failure = result as HttpResult.Failure
        val eventProps2 = mapOf(
            Pair("type", "huawei"),
            Pair("error_msg", failure.message),
            Pair("error_code", failure.code)
        )
        TrackBean.track(
            TrackBean(
                
                eventName = "login_failed",
                properties = eventProps2
            )
        )
    }
}
