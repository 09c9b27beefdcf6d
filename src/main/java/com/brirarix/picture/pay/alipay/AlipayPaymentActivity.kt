/*
 * Runs a single purchase. onCreate reads the request from the intent and sends a non-member who is
 * not logged in to login first; otherwise it creates the order through AlipayOrderRepository while
 * a spinner shows. The repository acts on this activity through its internal fields and
 * finishWith, and onStart asks it to query the order whenever shouldQueryOrder is set. Finishing
 * reports RESULT_OK only after a successful payment, and onDestroy tracks the outcome and
 * refreshes membership.
 */
package com.brirarix.picture.pay.alipay

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.CircularProgressIndicator
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import app.scope.AppScopes
import buy2.BuyActivityRequest
import com.brirarix.picture.R
import com.brirarix.picture.base.KmComponentActivity
import com.brirarix.picture.login.LoginActivity
import kotlinx.coroutines.launch
import app.util2.ToastUtil
import app.tracking2.TrackBean
import user.UserComponents
import app.util3.CommonUtils
import app.vip.VipManager

class AlipayPaymentActivity : KmComponentActivity() {

    private var payType: String? = null
    internal var productId: Int = 0
    private var price = ""
    internal var enabled = false
    internal var shouldQueryOrder = false
    private var paySuccess = false
    private var lastBackPressTime = 0L
    internal var from = ""
    private var src = ""
    private var orderTitle = ""
    private var orderInfo = ""
    private var outTradeNo = ""
    private var orderDesc = ""
    private var resultReason = ""

    /**
     * Back needs two presses within 2000 ms. A first press at time t only shows a toast. A second
     * press before t+2000 records the reason, drops this callback and re-dispatches, so the
     * default back handling closes the screen.
     */
    private val doubleBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.show(R.string.double_click_exit)
                lastBackPressTime = System.currentTimeMillis()
            } else {
                resultReason = "back"
                remove()
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * The login result is ignored; an order is attempted whether or not login succeeded.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        createOrder()
    }

    override fun finish() {
        // The result has to be set before finishing, or it is never delivered
        setResult(if (paySuccess) RESULT_OK else RESULT_CANCELED)
        super.finish()
    }

    /**
     * payType stays null when the intent had no extras, which ends the screen as a failure instead
     * of creating an order.
     */
    private fun createOrder() {
        val itType = payType
        if (itType.isNullOrEmpty()) {
            ToastUtil.show("创建订单失败-无效的支付type及info")
            finishWith("空type", false)
        } else {
            lifecycleScope.launch {
                AlipayOrderRepository.createOrder(this@AlipayPaymentActivity)
            }
        }
    }

    /**
     * Records the outcome and reason before finish, so that finish and onDestroy report them.
     */
    fun finishWith(reason: String, success: Boolean) {
        paySuccess = success
        resultReason = reason
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, doubleBackPressedCallback)
        // Missing fields fall back to 0, false or empty strings; payType is set to the same value
        // whatever the request holds.
        intent.extras?.let { data ->
            val it = BundleCompat.getParcelable(data, "data", BuyActivityRequest::class.java)
            payType = "alipay"
            productId = it?.requestId ?: 0
            price = it?.price ?: ""
            enabled = it?.isSign?.toBoolean() ?: false
            from = it?.from ?: ""
            src = it?.src ?: ""
            orderTitle = it?.payFrom ?: ""
            orderDesc = it?.btnFrom ?: ""
            orderInfo = it?.taskId ?: ""
            outTradeNo = it?.usingType ?: ""
        }

        // Only non-members must be logged in; members go straight to order creation.
        if (VipManager.isNonMember() && !UserComponents.userRepository.isLoggedIn()) {
            ToastUtil.show("请先登录再进行支付")
            val intent = Intent(this, LoginActivity::class.java)
            loginLauncher.launch(intent)
        } else {
            createOrder()
        }

        enableEdgeToEdge()
        setContent {
            CircularProgressIndicator()
        }
        val m = hashMapOf(
            Pair("product_id", productId),
            Pair("price", price),
            Pair("type", payType),
            Pair("from", from),
            Pair("src", src)
        )
        TrackBean.track(TrackBean(eventName = "show_pay_page", properties = m))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports the final success flag and reason; a screen closed without finishWith or the
        // back handler reports an empty reason.
        CommonUtils.trackFinishBuy(payType, productId, paySuccess, resultReason, from, src)
        // Launched on the app-wide scope because lifecycleScope is cancelled along with this
        // activity.
        AppScopes.appScope.launch {
            VipManager.refreshVipInfo(false)
        }
    }

    override fun onStart() {
        super.onStart()
        if (shouldQueryOrder) {
            lifecycleScope.launch {
                AlipayOrderRepository.queryOrder(this@AlipayPaymentActivity)
            }
        }
    }
}
