/*
 * Asks the user API for a verification code for the phone number held by the view model, then
 * updates that view model from the result: a retry hint on failure, a countdown flow on success.
 */
package app.login

import flows.ColdFlow
import app.api.ApiClient
import timer.CountdownConfig
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.login.LoginViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

suspend fun LoginViewModel.requestCaptcha() {
    val result = ApiClient.userApi().fetchCaptcha(phoneValue().text)
    when (result) {
        is HttpResult.Failure -> {
            this.requesting = false
            hintFlow.value = "获取失败，点击重试"
        }

        is HttpResult.Success -> {
            // 60 s resend countdown
            val countDownFlow = ColdFlow(CountdownConfig(60L, null)).flowOn(Dispatchers.Default)
                .map(PagerTabLayoutKey(this, null, 0))
            val collector = LoginEventCollector(this, 1)
            // collect suspends until the countdown flow finishes, so this function does not return
            // before then.
            countDownFlow.collect(collector)
        }
    }
}
