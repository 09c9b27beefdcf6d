/*
 * Handles values from several flows through one FlowCollector, picking the behaviour by the
 * integer kind and casting target to the type that kind expects. Kind 0 turns a WeChat auth result
 * into a third-party login on a LoginActivity. Kind 1 drives a verification-code countdown on a
 * LoginViewModel. Kind 2 closes a WechatPaymentActivity according to the payment outcome, and any
 * other kind stores the first value into an ObjectRef and aborts the flow. Pairing a kind with the
 * wrong target fails with a ClassCastException on the first emission.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.login

import app.util2.ToastUtil
import user.UserComponents
import app.api.ApiClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.pay.AuthCancelled
import app.pay.AuthCancelledSignal
import app.pay.AuthIgnored
import app.pay.AuthResult
import app.pay.AuthResultType
import app.pay.AuthSuccess
import app.pay.ErrorCodeFailure
import app.pay.ErrorCodeResult
import app.tracking2.TrackBean
import app.util3.CommonUtils
import app.vip.VipManager
import bank.detect.BankRegistry
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.R
import com.brirarix.picture.login.LoginActivity
import com.brirarix.picture.login.LoginViewModel
import com.brirarix.picture.pay.wechat.WechatPaymentActivity
import com.brirarix.picture.user.data.UserAccountBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch

internal class LoginEventCollector(private val target: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> handlePaymentState(value as AuthResultType)
            0 -> {
                val success = value as AuthResult
                // Only AuthSuccess carries a code, so cancellation and error codes are reported
                // locally without a network call.
                if (success is AuthSuccess) {
                    val success = success
                    val activity = target as LoginActivity
                    val state = Lifecycle.State.CREATED
                    // The login runs in a new coroutine on the activity's lifecycleScope, so emit
                    // returns at once and the request does not hold up the flow.
                    activity.lifecycleScope.launch {
                        // With CREATED the block starts at once for a live activity and is
                        // cancelled when the activity is destroyed.
                        activity.repeatOnLifecycle(state) {
                            val params = HashMap<String, Any>()
                            params.put("platform", "wechat")
                            params.put("code", success.code)
                            val service = ApiClient.userApi()
                            val result = service.thirdPartyLogin(params)
                            if (result is HttpResult.Success) {
                                UserComponents.userRepository.saveAccount(result.data as UserAccountBean)
                                val properties =
                                    mapOf(Pair("type", "wechat"))
                                TrackBean.track(
                                    TrackBean(
                                         eventName = "login_success",
                                        properties = properties
                                    )
                                )
                                // -1 is Activity.RESULT_OK, which tells the caller the login
                                // succeeded before the screen closes.
                                activity.setResult(-1)
                                activity.finish()
                            } else {
                                if (result !is HttpResult.Failure) {
                                    throw NoWhenBranchMatchedException()
                                }
                                ToastUtil.show("登录失败")
                                val failure = result as HttpResult.Failure
                                val properties = mapOf(
                                    Pair("type", "wechat"),
                                    Pair("error_msg", failure.message),
                                    Pair("error_code", failure.code)
                                )
                                TrackBean.track(
                                    TrackBean(
                                        
                                        eventName = "login_failed",
                                        properties = properties
                                    )
                                )
                            }
                        }
                    }
                } else {
                    if (success is AuthCancelled) {
                        ToastUtil.show("用户已取消")
                        // A cancellation is tracked with the fixed message "cancel" and error_code
                        // -1.
                        val properties = mapOf(
                            Pair("type", "wechat"), Pair("error_msg", "cancel"), Pair(
                                "error_code", -1
                            )
                        )
                        TrackBean.track(
                            TrackBean(
                                
                                eventName = "login_failed",
                                properties = properties
                            )
                        )
                    } else {
                        // Any auth result other than success, cancellation or an error code
                        // throws.
                        if (success !is ErrorCodeResult) {
                            throw NoWhenBranchMatchedException()
                        }
                        // The SDK error code appears both in the toast and as error_code, so code
                        // -2 gives a toast ending in "(code -2)".
                        ToastUtil.show("登录失败(code " + success.errorCode + ")")
                        val properties = mapOf(
                            Pair("type", "wechat"),
                            Pair("error_msg", "failed"),
                            Pair("error_code", success.errorCode)
                        )
                        TrackBean.track(
                            TrackBean(
                                
                                eventName = "login_failed",
                                properties = properties
                            )
                        )
                    }
                }
            }
            1 -> {
                // Countdown values may arrive as any Number and are widened to Long before the
                // comparison.
                val longValue = (value as Number).toLong()
                val model = target as LoginViewModel
                val countdownText = model.hintFlow
                // Zero or below ends the countdown: requesting is cleared and the hint switches to
                // the retry text. A positive value such as 5 shows "5s" followed by the waiting
                // text.
                if (longValue <= 0) {
                    model.requesting = false
                    countdownText.value = "重新获取验证码"
                } else {
                    countdownText.value = longValue.toString() + "s 后重新获取"
                }
            }
            else -> {
                // Keeps the first emitted value and stops the collection
                (target as Ref.ObjectRef<Any?>).element = value
                // Passing this collector as the owner lets the matching terminal operator
                // recognise its own abort and end collection without an error.
                throw AbortFlowException(this)
            }
        }
    }

    /**
     * Splits outcomes three ways. AuthIgnored takes the success path at the end.
     * AuthCancelledSignal and ErrorCodeFailure each track a failure, show a toast, post false on
     * the pay_success bus and finish with a reason. Anything else throws.
     */
    suspend fun handlePaymentState(result: AuthResultType) {
        if (result !is AuthIgnored) {
            val isCancelled = result is AuthCancelledSignal
            val activity = target as WechatPaymentActivity
            if (isCancelled) {
                // The reason argument separates causes in tracking: "Cancel" here, and below
                // "Error" plus the code, so code -1 becomes "Error-1".
                CommonUtils.trackPayFailed(
                    activity.productId,
                    activity.price,
                    activity.payType,
                    "Cancel",
                    activity.extraInfo,
                    activity.productName,
                    activity.fromSource,
                    activity.srcPage,
                    activity.orderId,
                    activity.extraData
                )
                ToastUtil.show("用户已取消")
                // Listeners on the pay_success channel receive false before the activity closes.
                LiveEventBus.get<Boolean>("pay_success").post(false)
                activity.finishWithReason("取消", false)
                return
            }
            if (result !is ErrorCodeFailure) throw NoWhenBranchMatchedException()
            val failure = result
            val reason = "失败 ${failure.errorCode}"
            CommonUtils.trackPayFailed(
                activity.productId,
                activity.price,
                activity.payType,
                "Error${failure.errorCode}",
                activity.extraInfo,
                activity.productName,
                activity.fromSource,
                activity.srcPage,
                activity.orderId,
                activity.extraData
            )
            ToastUtil.show(activity.getString(R.string.wechat_payment_failed))
            LiveEventBus.get<Boolean>("pay_success").post(false)
            activity.finishWithReason(reason, false)
            return
        }
        // On the success path BankRegistry is reset and VIP info is refreshed before true is
        // posted to pay_success.
        BankRegistry.reset()
        VipManager.refreshVipInfo(false)
        LiveEventBus.get<Boolean>("pay_success").post(true)
        val activity = target as WechatPaymentActivity
        CommonUtils.trackPaySuccess(
            activity.productId,
            activity.price,
            activity.payType,
            "",
            activity.extraInfo,
            activity.productName,
            activity.srcPage,
            activity.fromSource,
            activity.orderId,
            activity.extraData
        )
        // An empty reason together with true marks this close as a successful payment.
        activity.finishWithReason("", true)
    }
}
