package app.pay

import G3.S_2
import android.util.Log
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.pay.wechat.WechatPaymentActivity
import com.brirarix.picture.vip.data.AlipayOrderInfo
import com.tencent.mm.opensdk.modelpay.PayReq
import kotlinx.coroutines.CoroutineScope
import paytrack.PayTracker
import app.tracking2.EventType
import app.tracking2.TrackBean

public class WechatPayStarter(
    private val result: HttpResult<*>,
    private val activity: WechatPaymentActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Callers must pass only a Success; anything else throws ClassCastException here.
        val success = this.result as HttpResult.Success<*>
        Log.d("WXPay", "WXPay order received : ${success.data}")
        val weixinPayUtil = this.activity.weixinPayUtil
        // The order data must be an AlipayOrderInfo, or the cast throws.
        val wxPayInfo = success.data as AlipayOrderInfo
        // Without the client or API object, the payment ends as failed and no request is sent.
        if (!weixinPayUtil.isInstalled || weixinPayUtil.api == null) {
            S_2.d("还没有安装微信客户端")
            this.activity.onPayFinished("无微信", false)
        } else {
            val payReq = PayReq().apply {
                // All request fields are copied unchanged from the server-created order.
                appId = wxPayInfo.appId
                partnerId = wxPayInfo.partnerId
                prepayId = wxPayInfo.prepayId
                packageValue = wxPayInfo.packageValue
                nonceStr = wxPayInfo.nonceStr
                timeStamp = wxPayInfo.timeStamp
                sign = wxPayInfo.sign
            }
            
            weixinPayUtil.api?.sendReq(payReq)
            // Tracking runs after the request is handed to the client, not after payment
            // completes.
            PayTracker.trackPayStart(this.activity.productId, this.activity.productKey, "wechat", this.activity.payFrom, this.activity.btnFrom, this.activity.fromPage, this.activity.fromScene)
            TrackBean.track(TrackBean(EventType.START_WECHAT_PAY, "start_wechat_pay", mapOf(Pair("pay_type", "pay"))))
        }
    }
}
