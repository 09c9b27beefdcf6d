/*
 * Routes a returning activity result by its request code: a login result either restarts payment
 * or ends the activity with an error, and a purchase result goes to the server's order check. A
 * successfully parsed purchase sends its receipt and signature to checkOrder inside the activity's
 * lifecycleScope, and an order status of 1 marks the payment successful and tracks it. Unknown
 * request codes are reported with the code as detail. Except for the early return on missing
 * purchase data, every path then refreshes VIP info and posts true on the "pay_success" bus
 * channel.
 */
package app.pay.huawei

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import app.util3.CommonUtils
import app.vip.VipManager
import bank.detect.BankRegistry
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.util.IapClientHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.pay.huawei.HuaweiPayActivity
import kotlinx.coroutines.launch
import app.scope.AppScopes

suspend fun payResultCoroutine(requestCode: Int, activity: HuaweiPayActivity, data: Intent?) {

    when (requestCode) {
        activity.loginRequestCode -> {
            // A null login result falls through without starting payment, finishing or reporting.
            if (data != null) {
                val returnCode = IapClientHelper.parseRespCodeFromIntent(data)

                if (returnCode == 0) {
                    activity.startPay()
                } else {
                    HuaweiPayActivity.finishWithError(activity, -10086, "login_failed")
                }
            }
        }

        activity.requestCode -> {
            if (data == null) {
                activity.reportFailure(-10085, "data_null", "")
                return
            }
            val iapClient = Iap.getIapClient(activity)
            val purchaseResultInfo = iapClient.parsePurchaseResultInfoFromIntent(data)
            if (purchaseResultInfo.returnCode == 0) {
                val receipt = purchaseResultInfo.inAppPurchaseData
                val signature = purchaseResultInfo.inAppDataSignature
                val paramsMap =
                    hashMapOf("receipt" to receipt, "signature" to signature)
                BankRegistry.logOncePerInstall()
                // launch returns at once, so the VIP refresh and pay_success post below run
                // without waiting for checkOrder to answer.
                activity.lifecycleScope.launch {
                    when (val result = ApiClient.payApi().checkOrder(paramsMap)) {
                        is HttpResult.Success -> {
                            // status() is null when the field is missing or not a number; null is
                            // not equal to 1, so that case takes the else branch.
                            if (result.data.status() == 1) {
                                activity.paySuccess = true
                                activity.resultMessage = ""
                                activity.finish()
                                CommonUtils.trackPaySuccess(
                                    activity.productId,
                                    activity.price,
                                    activity.payType,
                                    "",
                                    activity.payFrom,
                                    activity.btnFrom,
                                    activity.src,
                                    activity.from,
                                    activity.taskId,
                                    activity.usingType
                                )
                            } else {
                                HuaweiPayActivity.finishWithError(
                                    activity,
                                    result.data.status() ?: -10024,
                                    "order_failed"
                                )
                            }
                        }

                        is HttpResult.Failure -> {
                            HuaweiPayActivity.finishWithError(activity, result.code, result.message)
                        }
                    }

                }
            } else {
                HuaweiPayActivity.finishWithError(
                    activity,
                    purchaseResultInfo.returnCode,
                    purchaseResultInfo.errMsg
                )
            }

        }

        else -> {
            activity.reportFailure(-10025, "unknown", requestCode.toString())
        }
    }
    // Runs in the app-wide scope, so it continues after the activity finishes, and it runs after
    // the failure paths above as well.
    AppScopes.appScope.launch {
        VipManager.refreshVipInfo(true)
        LiveEventBus.get<Boolean>("pay_success").post(true)
    }
}

/** The order check's "status" (1: paid). */
private fun Map<String, Any?>.status(): Int? = (this["status"] as? Number)?.toInt()
