package com.brirarix.picture.core.page.buy.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.pay.PayType
import app.vip.VipManager
import buy2.BuyActivityRequest

/**
 * Starts the payment activity for a [BuyActivityRequest] (passed as the "data" extra): WeChat Pay
 * for the "wechat" pay type, Huawei IAP on the Huawei channel, Alipay otherwise. The result is
 * whether the payment went through (the activity answers RESULT_OK only then).
 */
class BuyContract : ActivityResultContract<BuyActivityRequest, Any?>() {

    override fun createIntent(context: Context, input: BuyActivityRequest): Intent {
        val activity = when {
            VipManager.isHuaweiChannel() -> HUAWEI
            input.payType == PayType.WECHAT.tag -> WECHAT
            else -> ALIPAY
        }
        return Intent().setClassName(context, activity).putExtra("data", input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = resultCode == Activity.RESULT_OK

    private companion object {
        const val ALIPAY = "com.brirarix.picture.pay.alipay.AlipayPaymentActivity"
        const val WECHAT = "com.brirarix.picture.pay.wechat.WechatPaymentActivity"
        const val HUAWEI = "com.brirarix.picture.pay.huawei.HuaweiPayActivity"
    }
}
