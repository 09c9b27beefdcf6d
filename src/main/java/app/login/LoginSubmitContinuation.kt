/*
 * Sends the phone number and verification code held by the view model to the login endpoint, then
 * either shows a failure toast or saves the returned account and invokes the success callback.
 */
package app.login

import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import app.api.ApiClient
import app.ui.LoginSuccessCallback
import user.UserComponents
import app.util2.ToastUtil
import app.vip.VipManager
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.login.LoginViewModel
import com.brirarix.picture.user.data.UserAccountBean
import java.util.HashMap

suspend fun LoginViewModel.submitLogin(onSuccess: LoginSuccessCallback) {
  val accountMap: HashMap<String?, String?> = HashMap()
  accountMap["phone"] = phoneValue().text
  val verificationCode: State<*> = this.codeState
  // The cast needs codeState to hold a TextFieldValue; any other value throws ClassCastException.
  accountMap["code"] = (verificationCode.value as TextFieldValue).text
  val result = ApiClient.userApi().login(phoneValue().text, (verificationCode.value as TextFieldValue).text)
  when (result) {
      is HttpResult.Failure -> {
          ToastUtil.show("登陆失败 ：${result.message}")
      }
      is HttpResult.Success -> {
        UserComponents.userRepository.saveAccount((result.data as UserAccountBean))
        onSuccess.invoke()
      }
  }
  // VIP info is refreshed after both outcomes, not only after a successful login.
  VipManager.refreshVipInfo(true)
}
