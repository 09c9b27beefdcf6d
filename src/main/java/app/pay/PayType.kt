package app.pay

import androidx.annotation.DrawableRes
import com.brirarix.picture.R

/** The ways to pay for a product; the backend names them ("alipay", "wechat") in `pay_type`. */
enum class PayType(val tag: String, val title: String, @DrawableRes val iconRes: Int) {
    ALIPAY("alipay", "支付宝", R.drawable.me_bangdingzhifubao_icon),
    WECHAT("wechat", "微信支付", R.drawable.ic_wechat_icon);

    /** The icon under the name the pay-type rows use. */
    val icon: Int get() = iconRes

    /** The name used in click reports ("支付方式-支付宝"). */
    val label: String get() = title

    companion object {
        /** Unknown names pay by Alipay, like a product without pay types. */
        @JvmStatic
        fun fromName(name: String?): PayType = entries.firstOrNull { it.tag == name } ?: ALIPAY
    }
}
