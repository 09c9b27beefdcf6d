/*
 * Holds the membership state and paywall products returned as JSON, mapped field by field from
 * snake_case keys. Products whose show flag is false are filtered out once, when the object is
 * built. findTargetProduct picks a popup product by reading the stored count of times the buy
 * dialog has been shown.
 */
package com.brirarix.picture.vip.data

import app.storage.ConfigKey
import app.storage.MmkvStore
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UserVipInfo(
    @Json(name = "status") val status: Int,
    @Json(name = "expire_time") val expireTime: Long,
    @Json(name = "period_status") val periodStatus: Int,
    @Json(name = "pay_days") val payDays: Int,
    @Json(name = "refund_count") val refundCount: Int,
    @Json(name = "refund") val refund: Int,
    @Json(name = "login") val isNeedLogin: Int,
    @Json(name = "agreement") val isNeedAgree: Int,
    @Json(name = "amount") val amount: Int,
    @Json(name = "week") val week: Int,
    @Json(name = "product") val product: VipProduct?,
    @Json(name = "product_list") val productList: List<VipProduct> = emptyList(),
    @Json(name = "banner_title") val banner: String?,
    @Json(name = "sub_banner_title") val bannerSub: String?,
    @Json(name = "content") val payTips: String?,
    @Json(name = "button_title") val payButton: String?,
    @Json(name = "comment_status") val commentStatus: Int = 0,
    @Json(name = "check") val check: Int = 0,
    @Json(name = "vip_title") val vipTitle: String = "普通会员",
    @Json(name = "new_page") val vipPage: Int = 0,
    @Json(name = "count_list") val countList: List<VipProduct>? = emptyList(),
    @Json(name = "auto_jump") val autoJump: Int? = 1,
    @Json(name = "tab") val tab: String? = null,
    @Json(name = "guide_type") val guideType: Int = 0
) : Serializable {

    /**
     * Computed once at construction, so it never changes afterwards; a product with show == null
     * is kept, and only an explicit false removes it.
     */
    val filteredProducts: ArrayList<VipProduct> =
        productList.filterTo(arrayListOf()) { it.show != false }

    /**
     * 根据弹窗次数进行过滤展示商品
     * @return VipProduct
     */
    fun findTargetProduct(): VipProduct? {
        // Reads the stored count on every call, so the result can change between calls on the same
        // instance as that stored value grows.
        val showTimes = MmkvStore.getInt(ConfigKey.KEY_SHOW_BUY_TIMES, 0)
        var targetProduct: VipProduct? = null
        productList.forEach {
            // A product qualifies only when isPopup is true and its popCount has been reached; a
            // null popCount counts as -1, so it qualifies whenever the stored count is zero or
            // more.
            if (it.isPopup == true &&
                showTimes >= (it.popCount ?: -1)
            ) {
                // Keeps the qualifying product with the highest popCount, and on a tie the earlier
                // one stays; for example, with a stored count of 3 and popCounts 1, 3 and 5, the 5
                // is not reached and the 3 wins.
                if (targetProduct == null ||
                    (it.popCount ?: -1) > (targetProduct?.popCount ?: -1)
                ) {
                    targetProduct = it
                }
            }
        }
        // Returns null when productList is empty or nothing qualifies.
        return targetProduct
    }

    /** The products the paywalls list: [filteredProducts]. */
    val products: List<VipProduct> get() = filteredProducts
}
