/*
 * Runs one WeChat payment screen. It reads purchase parameters from the intent's "data"
 * BuyActivityRequest and sets up a WechatApiHolder. Non-members who are not logged in are sent to
 * LoginActivity first; everyone else goes straight to createOrder, which runs PaymentCollector in
 * lifecycleScope. Results arrive through flows collected while at least CREATED: payResultFlow
 * items go to AuthResultMapper, WechatResultBus items go to LoginEventCollector, and any
 * commandFlow item finishes the page. finishWithReason records the outcome, finish turns it into
 * the activity result, and onDestroy reports it.
 */
package com.brirarix.picture.pay.wechat

import user.UserComponents
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.pay.EventFlows
import app.pay.WechatApiHolder
import app.tracking2.TrackBean
import app.ui.ComposeContentDispatcher
import app.util3.CommonUtils
import app.vip.VipManager
import buy2.BuyActivityRequest
import com.brirarix.picture.base.KmComponentActivity
import com.brirarix.picture.login.LoginActivity
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import flows.collectIn
import app.login.LoginEventCollector
import app.pay.AuthResultMapper
import app.pay.PaymentCollector
import app.pay.WechatResultBus
import androidx.compose.runtime.currentComposer
import com.tencent.mm.opensdk.modelbase.BaseResp
import kotlinx.coroutines.launch
import app.scope.AppScopes
import app.util2.ToastUtil

class WechatPaymentActivity : KmComponentActivity() {

    /**
     * Internal, so code in the same module that is handed this activity can read and set these
     * fields.
     */
    internal var productId: Int = 0
    internal var price: String = ""
    private var paySuccess = false
    private var errorReason: String = ""
    internal var payType: String? = null
    internal var fromSource: String = ""
    internal var srcPage = ""
    internal lateinit var payHelper: WechatApiHolder

    private var startTime: Long = 0
    private var openTime: Long = 0

    internal var extraInfo = ""
    internal var orderId: String = ""
    internal var extraData: String = ""
    internal var productName: String = ""

    /**
     * createOrder runs again whatever the login screen returns; the result itself is not
     * inspected.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // 登录结果
            createOrder()
        }

    override fun finish() {
        // Setting the result here covers every exit, including commandFlow. It stays
        // RESULT_CANCELED unless finishWithReason(..., true) ran first.
        setResult(if (paySuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        openTime = System.currentTimeMillis()
        // With no extras, every field keeps its default: productId 0, empty strings, and payType
        // null. createOrder then shows its failure toast.
        intent.extras?.let {
            val data = BundleCompat.getParcelable(
                it,
                "data",
                BuyActivityRequest::class.java
            )
            // payType becomes "wechat" whenever any extras exist, even if "data" is absent.
            payType = "wechat"
            productId = data?.requestId ?: 0
            price = data?.price ?: ""
            data?.isSign?.toBoolean()
            fromSource = data?.from ?: ""
            srcPage = data?.src ?: ""
            extraInfo = data?.payFrom ?: ""
            productName = data?.btnFrom ?: ""
            orderId = data?.taskId ?: ""
            extraData = data?.usingType ?: ""
        }
        payHelper = WechatApiHolder().apply {
            wxApi = WXAPIFactory.createWXAPI(applicationContext, "wx_app_id_placeholder")
            // registerApp is called, and registered set, only when WeChat is installed.
            if (wxApi!!.isWXAppInstalled) {
                registered = true
                wxApi?.registerApp("wx_app_id_placeholder")
            }
        }

        EventFlows.commandFlow.collectIn(
            this,
            Lifecycle.State.CREATED
        ) {
            finish()
        }
        // WeChat's answer (WXPayEntryActivity) is mapped to a result and handled while this page
        // lives.
        EventFlows.payResultFlow.collectIn(this, Lifecycle.State.CREATED) { AuthResultMapper(it as BaseResp).invoke(lifecycleScope) }
        WechatResultBus.callbackResults.collectIn(this, Lifecycle.State.CREATED) { LoginEventCollector(this, 2).emit(it) }
        // Only a non-member who is also logged out is routed to login first.
        if (VipManager.isNonMember() && !UserComponents.userRepository.isLoggedIn()) {
            ToastUtil.show("请先登录再进行支付")
            val intent = Intent(this, LoginActivity::class.java)
            loginLauncher.launch(intent)
        } else {
            createOrder()
        }

        enableEdgeToEdge()
        setContent {
            ComposeContentDispatcher(this@WechatPaymentActivity, 2)(currentComposer, 0)
        }

        // The tracked values are the ones read from the extras, with their defaults when absent.
        val params = hashMapOf(
            "product_id" to productId,
            "price" to price,
            "type" to payType,
            "from" to fromSource,
            "src" to srcPage,
        )
        TrackBean.track(TrackBean(eventName = "show_pay_page", properties = params))
    }


    /**
     * Needs a non-empty payType. Otherwise it only shows a toast and the page stays open.
     */
    fun createOrder() {
        if (!payType.isNullOrEmpty()) {
            lifecycleScope.launch {
                PaymentCollector(this@WechatPaymentActivity).invoke(this)
            }
        } else {
            ToastUtil.show("创建订单失败-无效的支付type及info")
        }
    }

    /**
     * Stores the outcome for finish and onDestroy, then closes the page.
     */
    fun finishWithReason(reason: String, success: Boolean) {
        paySuccess = success
        errorReason = reason
        finish()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, so the purchase is tracked even when no payment was attempted.
        CommonUtils.trackFinishBuy(
            payType,
            productId,
            paySuccess,
            errorReason,
            fromSource,
            srcPage
        )
        // Launched in AppScopes rather than in the lifecycleScope of this activity, which is being
        // destroyed.
        AppScopes.launch {
            VipManager.refreshVipInfo(false)
        }
    }
}
