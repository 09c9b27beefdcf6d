/*
 * Turns a successful order result into a WeChat PayReq and sends it through the activity's
 * payHelper. The result must be HttpResult.Success whose data is a map, and its nested pay_info
 * map supplies the seven request fields. When WeChat is not registered or has no API, a toast
 * shows and the activity finishes as failed. Otherwise the request is sent and the launch is
 * tracked twice, through CommonUtils and TrackBean.
 */
package app.pay

import android.util.Log
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.pay.wechat.WechatPaymentActivity
import com.brirarix.picture.vip.data.AlipayOrderInfo
import com.tencent.mm.opensdk.modelpay.PayReq
import kotlinx.coroutines.CoroutineScope
import app.util2.ToastUtil
import app.util3.CommonUtils
import app.tracking2.EventType
import app.tracking2.TrackBean

public class WechatPayStarter(
    private val result: HttpResult<*>,
    private val activity: WechatPaymentActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any other HttpResult subtype throws ClassCastException here, so callers must pass only a
        // success.
        val success = this.result as HttpResult.Success<*>
        Log.d("WXPay", "WXPay order received : ${success.data}")
        val weixinPayUtil = this.activity.payHelper
        // The order's pay parameters ("pay_info") become the AlipayOrderInfo the request is made of.
        val payInfo = ((success.data as Map<*, *>)["pay_info"] as? Map<*, *>).orEmpty()
        // Values are stringified and missing keys give "": {"appid": 123} yields appId "123" and
        // all other fields "".
        val field = { key: String -> payInfo[key]?.toString().orEmpty() }
        val wxPayInfo = AlipayOrderInfo(field("appid"), field("partnerid"), field("prepayid"), field("package"), field("noncestr"), field("timestamp"), field("sign"))
        // Both registration and a non-null wxApi are needed before a request can be sent.
        if (!weixinPayUtil.registered || weixinPayUtil.wxApi == null) {
            ToastUtil.show("还没有安装微信客户端")
            this.activity.finishWithReason("无微信", false)
        } else {
            val payReq = PayReq().apply {
                appId = wxPayInfo.appId
                partnerId = wxPayInfo.partnerId
                prepayId = wxPayInfo.prepayId
                packageValue = wxPayInfo.packageValue
                nonceStr = wxPayInfo.nonceStr
                timeStamp = wxPayInfo.timeStamp
                sign = wxPayInfo.sign
            }
            
            weixinPayUtil.wxApi?.sendReq(payReq)
            // Tracking runs right after sendReq returns, which marks the launch of payment and not
            // its completion.
            CommonUtils.trackLaunchPay(this.activity.productId, this.activity.price, "wechat", this.activity.extraInfo, this.activity.productName, this.activity.orderId, this.activity.extraData)
            TrackBean.track(TrackBean(EventType.START_WECHAT_PAY, "start_wechat_pay", mapOf(Pair("pay_type", "pay"))))
        }
    }
}
