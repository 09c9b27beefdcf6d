/*
 * Holds one VIP purchase product parsed from JSON through Moshi, with Kotlin defaults filling most
 * fields the server leaves out. The product's payment method is derived on each read from the
 * first entry of its pay_type list.
 */
package com.brirarix.picture.vip.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.pay.PayType
import java.io.Serializable

/**
 * The generated adapter fails on a missing id because productId is non-null with no default.
 * Nullable fields without defaults, such as content or pay_type, become null when absent.
 */
@JsonClass(generateAdapter = true)
data class VipProduct(
    @Json(name = "id") val productId: Int,
    @Json(name = "purchase_id") val purchaseId: String?,
    /**价格*/
    @Json(name = "price") val price: String = "45",
    /**价格类型*/
    @Json(name = "price_type") val priceType: Int? = 0,
    @Json(name = "price_title") val priceText: String? = "",
    /**价格描述*/
    @Json(name = "price_desc") val priceDesc: String? = "",
    @Json(name = "price_three") val priceLine3: String? = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "sub_title") val subTitle: String? = "",
    @Json(name = "num") val dayNum: Int = 0,
    @Json(name = "limit_time") val limitMinute: Int = 0,
    /**商品类型*/
    @Json(name = "type") val type: Int = 0,
    @Json(name = "discount") val discount: String = "",
    @Json(name = "sign_type") val signType: String = "pay",
    @Json(name = "period") val period: String? = "",
    @Json(name = "content") val content: String?,
    @Json(name = "button_title") val button: String?,
    @Json(name = "button_tip") val buttonTip: String? = null,
    @Json(name = "sub_banner_title") val bannerSubTitle: String?,
    @Json(name = "banner_title") val bannerTitle: String?,
    @Json(name = "popup") val isPopup: Boolean? = false,
    @Json(name = "light") val isHighlight: Boolean? = false,
    @Json(name = "pay_type") val payTypes: List<String>?,
    @Json(name = "show") val show: Boolean? = true,
    @Json(name = "timer") val timer: Int? = 0,
    @Json(name = "pop_count") val popCount: Int? = 0,//弹窗数量
    @Json(name = "pop_style") val popStyle: String? = "",//弹窗样式
    @Json(name = "pop_image") val popImage: String? = "",//弹窗图片

) : Serializable {

    // Falls back to Alipay when no pay type is given.
    val payType: PayType get() {
        // Recomputed on every access, and a null list and an empty list are treated the same way.
        return if (payTypes.isNullOrEmpty()) {
            PayType.ALIPAY
        } else {
            // Only the first listed name is used, so ["wechat", "alipay"] resolves through
            // fromName("wechat") and the rest are ignored.
            PayType.fromName(payTypes[0])
        }
    }
}
