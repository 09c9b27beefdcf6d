/*
 * Handles a login button press: presses less than 500 ms after the last accepted one are ignored.
 * If the agreement box is unchecked it shows a toast; otherwise it starts the sign-in for the
 * kind. Each accepted press then records its time and reports the click.
 */
package app.login

import android.content.Context
import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import bank.detect.BankRegistry
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.feature.service.AuthService
import com.brirarix.picture.login.LoginViewModel
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.util2.ToastUtil
import app.util.ActivityUtil

/**
 * Debounced login click: kind 0 starts the Huawei ID sign-in, any other kind starts WeChat authorization.
 */
class LoginClickAction(
  val state: MutableLongState,
  val mode: LoginViewModel,
  val context: Context,
  val kind: Int,
) : () -> Unit {
  /**
   * Example: with the last accepted press at 1000 ms of uptime, a press at 1400 gives 900 >= 1000,
   * which is false, so it is ignored; a press at 1500 gives 1000 >= 1000 and is accepted.
   */
  override fun invoke() {
    when (kind) {
      0 -> {
        val now = SystemClock.uptimeMillis()
        // Ignore clicks within 500 ms of the previous one.
        if (now - 500 >= state.longValue) {
          if (!mode.isAgreementChecked()) {
            ToastUtil.show("请勾选下方协议")
          } else {
            val authParams: AccountAuthParams =
              AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setIdToken()
                .createParams()
            val service: AuthService =
              AccountAuthManager.getService(context, authParams)
            // If no activity is found for the context, nothing is launched, yet the time is still
            // recorded and the click reported; the sign-in result returns to the activity under
            // request code 8888.
            ActivityUtil.findActivity(context)?.startActivityForResult(service.signInIntent, 8888)
          }
          // Set even when only the toast was shown, so a refused press also starts a new 500 ms
          // window.
          state.longValue = now
          BankRegistry.reportClick("huawei\u767B\u5F55")
        }
      }
      else -> {
        val now = SystemClock.uptimeMillis()
        if (now - 500 >= state.longValue) {
          if (!mode.isAgreementChecked()) {
            ToastUtil.show("请勾选下方协议")
          } else {
            val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
            // The app is registered and the request sent only when the WeChat client is installed.
            if (!api.isWXAppInstalled) {
              ToastUtil.show("还没有安装微信客户端")
            } else {
              api.registerApp("YOUR_WECHAT_APP_ID")
              api.sendReq(
                SendAuth.Req().apply {
                  scope = "snsapi_userinfo"
                  // Inside apply the request is the innermost receiver, so state here is the
                  // request's field, not the class's MutableLongState.
                  state = "none"
                }
              )
            }
          }
          state.longValue = now
          BankRegistry.reportClick("登录页-登录")
        }
      }
    }
  }
}
