/*
 * Serves as both the HMS IAP task listener and the activity-result callback for HuaweiPayActivity,
 * with the constructor mode choosing which branch each callback takes. In onSuccess, mode 0 treats
 * the result as a purchase intent and launches its resolution under the activity's requestCode,
 * while any other mode treats it as an environment-ready result and calls startPay. In onFailure,
 * mode 1 reports a failed purchase-intent request, and every other mode handles an environment
 * check failure, where status 60050 starts a resolution under loginRequestCode. When the user is
 * logged in, onActivityResult rechecks the environment with new instances in modes 3 and 4, which
 * fall into those else branches.
 */
package app.pay.huawei

import android.content.IntentSender
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.util3.CommonUtils
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.entity.IsEnvReadyResult
import com.huawei.hms.iap.entity.PurchaseIntentResult
import com.brirarix.picture.pay.huawei.HuaweiPayActivity
import app.util2.ToastUtil
import user.UserComponents

// The mode selects which listener role this instance plays.
class HuaweiPayCallback(
    private val activity: HuaweiPayActivity,
    private val mode: Int
) : OnSuccessListener<Any?>,
    OnFailureListener,
    ActivityResultCallback<ActivityResult> {

    override fun onSuccess(result: Any?) {
        when (mode) {
            0 -> {
                val purchaseIntentResult = result as PurchaseIntentResult
                val logStatus = purchaseIntentResult.status
                // Only a status with a resolution is acted on; otherwise this success result ends
                // here with no report to the activity.
                if (logStatus.hasResolution()) {
                    try {
                        // The launch is tracked before the resolution starts, so it is recorded
                        // even when startResolutionForResult then throws.
                        CommonUtils.trackLaunchPay(
                            activity.productId,
                            activity.price,
                            activity.payType,
                            activity.payFrom,
                            activity.btnFrom,
                            activity.taskId,
                            activity.usingType
                        )
                        // The purchase UI returns under requestCode, the value payResultCoroutine
                        // matches to parse the purchase and check the order.
                        logStatus.startResolutionForResult(activity, activity.requestCode)
                    } catch (e: IntentSender.SendIntentException) {
                        activity.reportFailure(
                            -10023,
                            e.message ?: "",
                            e.stackTraceToString()
                        )
                    }
                }
            }

            else -> {
                val isEnvReadyResult = result as IsEnvReadyResult
                isEnvReadyResult.carrierId
                activity.startPay()
            }
        }
    }

    override fun onFailure(e: Exception) {
        when (mode) {
            1 -> {
                // An IapApiException supplies its own status code as the reported code; any other
                // exception is reported as -10022 with its message.
                if (e is IapApiException) {
                    val returnCode = e.statusCode
                    val logStatus = e.status
                    activity.reportFailure(returnCode, logStatus.errorString ?: "", e.stackTraceToString())
                } else {
                    activity.reportFailure(-10022, e.message ?: "", e.stackTraceToString())
                }
            }

            else -> {
                Log.w(activity.logTag, "pay failure :", e)
                if (e is IapApiException) {
                    val logStatus = e.status
                    // Only 60050 and 60054 get handling here; any other IapApiException status is
                    // only logged above and never reported to the activity.
                    when (logStatus.statusCode) {
                        60050 -> {
                            // Without a resolution, a 60050 status also ends with only the log
                            // entry.
                            if (logStatus.hasResolution()) {
                                try {
                                    logStatus.startResolutionForResult(
                                        activity,
                                        activity.loginRequestCode
                                    )
                                } catch (exp: IntentSender.SendIntentException) {
                                    activity.reportFailure(
                                        -10010,
                                        "launch_login_failed",
                                        exp.stackTraceToString()
                                    )
                                }
                            }
                        }

                        60054 -> {
                            activity.reportFailure(logStatus.statusCode, "not_support", "")
                        }
                    }
                } else {
                    activity.reportFailure(-10011, "others", e.stackTraceToString())
                }
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // After a successful login the environment is checked again, so a ready environment
        // reaches startPay through mode 3's success branch.
        if (UserComponents.userRepository.isLoggedIn()) {
            val ready = Iap.getIapClient(activity).isEnvReady()
            ready.addOnSuccessListener(HuaweiPayCallback(activity, 3).forResult()).addOnFailureListener(
                HuaweiPayCallback(activity, 4))
        } else {
            ToastUtil.show("登录失败，请重新登录并支付订单")
            // The flag and message are set before finish so they are in place when the activity
            // closes.
            activity.paySuccess = false
            activity.resultMessage = "登录失败"
            activity.finish()
        }
    }

}

/** This callback as the listener of a task of [T]: its onSuccess takes any result type. */
@Suppress("UNCHECKED_CAST")
fun <T> HuaweiPayCallback.forResult(): OnSuccessListener<T> = this as OnSuccessListener<T>
