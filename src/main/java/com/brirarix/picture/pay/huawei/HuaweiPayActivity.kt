package com.brirarix.picture.pay.huawei

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.CircularProgressIndicator
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import app.pay.huawei.HuaweiPayCallback
import app.pay.huawei.forResult
import app.pay.huawei.payResultCoroutine
import app.scope.AppScopes
import app.tracking2.TrackBean
import app.util2.ToastUtil
import app.util3.CommonUtils
import app.vip.VipManager
import buy2.BuyActivityRequest
import com.brirarix.picture.base.KmComponentActivity
import com.brirarix.picture.login.LoginActivity
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.PurchaseIntentReq
import kotlinx.coroutines.launch
import user.UserComponents

/**
 * Huawei IAP payment of a [BuyActivityRequest] ("data" extra): the same login gate as the other
 * payment pages, then the IAP environment check, the purchase intent (its checkout page answers
 * under [requestCode], a Huawei ID sign-in under [loginRequestCode]), and the backend's order
 * check of the receipt (app/pay/huawei). Result: RESULT_OK when paid, else RESULT_CANCELED.
 */
class HuaweiPayActivity : KmComponentActivity() {

    val logTag = "HuaweiPay"
    val requestCode = 4001
    val loginRequestCode = 4002

    var payType: String = "huawei"
    var productId: Int = 0
    var price: String = ""
    var from: String = ""
    var src: String = ""
    var payFrom: String = ""
    var btnFrom: String = ""
    var taskId: String = ""
    var usingType: String = ""
    private var purchaseId: String = ""
    private var priceType: Int = IapClient.PriceType.IN_APP_SUBSCRIPTION

    var paySuccess = false
    var resultMessage: String = ""

    /** After the app's login page: a logged-in user's environment is checked again. */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HuaweiPayCallback(this, 2))

    override fun finish() {
        setResult(if (paySuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.extras?.let {
            val data = BundleCompat.getParcelable(it, "data", BuyActivityRequest::class.java)
            productId = data?.requestId ?: 0
            price = data?.price ?: ""
            from = data?.from ?: ""
            src = data?.src ?: ""
            payFrom = data?.payFrom ?: ""
            btnFrom = data?.btnFrom ?: ""
            taskId = data?.taskId ?: ""
            usingType = data?.usingType ?: ""
            purchaseId = data?.purchaseId ?: ""
            priceType = data?.priceType ?: IapClient.PriceType.IN_APP_SUBSCRIPTION
        }
        if (VipManager.isNonMember() && !UserComponents.userRepository.isLoggedIn()) {
            ToastUtil.show("请先登录再进行支付")
            loginLauncher.launch(Intent(this, LoginActivity::class.java))
        } else {
            // The environment check's success starts the payment; its failure may sign in first.
            Iap.getIapClient(this).isEnvReady()
                .addOnSuccessListener(HuaweiPayCallback(this, 2).forResult())
                .addOnFailureListener(HuaweiPayCallback(this, 2))
        }
        enableEdgeToEdge()
        setContent {
            CircularProgressIndicator()
        }
        TrackBean.track(
            TrackBean(
                eventName = "show_pay_page",
                properties = hashMapOf("product_id" to productId, "price" to price, "type" to payType, "from" to from, "src" to src),
            )
        )
    }

    /** Asks IAP for the checkout page of the product; mode 0 opens it, mode 1 reports a failure. */
    fun startPay() {
        val req = PurchaseIntentReq().apply {
            productId = purchaseId
            priceType = this@HuaweiPayActivity.priceType
            developerPayload = taskId
        }
        Iap.getIapClient(this).createPurchaseIntent(req)
            .addOnSuccessListener(HuaweiPayCallback(this, 0).forResult())
            .addOnFailureListener(HuaweiPayCallback(this, 1))
    }

    @Deprecated("IAP answers through startResolutionForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        lifecycleScope.launch {
            payResultCoroutine(requestCode, this@HuaweiPayActivity, data)
        }
    }

    /** Tracks the failure, tells the user and closes the page unpaid. */
    fun reportFailure(code: Int, message: String, detail: String) {
        Log.w(logTag, "pay failed $code $message $detail")
        CommonUtils.trackPayFailed(productId, price, payType, "Error$code $message", payFrom, btnFrom, from, src, taskId, usingType)
        ToastUtil.show("支付失败($code)")
        paySuccess = false
        resultMessage = message
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonUtils.trackFinishBuy(payType, productId, paySuccess, resultMessage, from, src)
        AppScopes.appScope.launch {
            VipManager.refreshVipInfo(false)
        }
    }

    companion object {
        /** Closes [activity] unpaid with [code] and [message] as the reason. */
        @JvmStatic
        fun finishWithError(activity: HuaweiPayActivity, code: Int, message: String?) {
            activity.reportFailure(code, message ?: "", "")
        }
    }
}
