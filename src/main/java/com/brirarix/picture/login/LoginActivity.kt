/*
 * Hosts the sign-in screen and routes third-party sign-in results back into the app. A Huawei
 * account result arrives through onActivityResult. It is either handed to HuaweiLoginAction or
 * reported as a failure with a toast and a login_failed tracking event. WeChat results come
 * through two flows collected from onCreate. SendAuth responses that WXEntryActivity emits on
 * EventFlows.eventFlow go to AuthResultEmitter, and items from WechatResultBus.authResults go to
 * LoginEventCollector.
 */
package com.brirarix.picture.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import app.login.HuaweiLoginAction
import app.login.LoginEventCollector
import com.brirarix.picture.base.KmComponentActivity
import app.pay.AuthResultEmitter
import app.pay.EventFlows
import app.pay.WechatResultBus
import com.tencent.mm.opensdk.modelbase.BaseResp
import flows.collectIn
import kotlinx.coroutines.launch
import app.tracking2.TrackBean
import app.util2.ToastUtil

class LoginActivity : KmComponentActivity() {

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 华为账号登录
        if (requestCode == 8888) {
            // Only a result with request code 8888 gets here; any other result is only passed to
            // super.
            val authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data)
            if (authAccountTask.isSuccessful) {
                // the huawei account has logged in successfully.
                val authAccount = authAccountTask.result

                // The login action runs in lifecycleScope, so it is cancelled if this activity is
                // destroyed before it completes.
                lifecycleScope.launch {
                    HuaweiLoginAction(authAccount, activity = this@LoginActivity).run()
                }
            } else {
                // the huawei account fails to log in.
                ToastUtil.show("登录失败")
                // get the failure information in the task exception.
                val statusCode = (authAccountTask.exception as ApiException).statusCode
                val errorMsg = authAccountTask.exception.message
                // Records the failure with the Huawei status code and the exception message, after
                // the toast has been shown.
                TrackBean.track(
                    TrackBean(
                        eventName = "login_failed", properties = mapOf(
                            "type" to "huawei",
                            "error_msg" to errorMsg,
                            "error_code" to statusCode,
                        )
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // The screen's callback closes this activity.
            LoginContent {
                finish()
            }
        }

        // Only BaseResp events are acted on; any other event type on this flow is ignored here.
        EventFlows.eventFlow.collectIn(this, Lifecycle.State.CREATED) { event ->
            when (event) {
                is BaseResp -> {
                    AuthResultEmitter(event).invoke(lifecycleScope)
                }
            }
        }
        // Each auth result is handled by a new LoginEventCollector bound to this activity.
        WechatResultBus.authResults.collectIn(this, Lifecycle.State.CREATED) { LoginEventCollector(this, 0).emit(it) }
    }
}
