package com.brirarix.picture.vip.data

import java.io.Serializable

/**
 * The refund figures of the current member (backend `vip/refund/info`). Money is in cents:
 * [weeklyPrice] the weekly price, [totalPaid] what was paid over [subscribedWeeks] weeks,
 * [refundAmount] what a refund gives back. [refundCount] refunds were made of [refundLimit]
 * allowed; [subscribed] is whether auto-renew is on.
 */
data class RefundInfo(
    val refundAmount: Int?,
    val subscribedWeeks: Int,
    val totalPaid: Float,
    val weeklyPrice: Float,
    val refundCount: Int,
    val refundLimit: Int,
    val subscribed: Boolean,
) : Serializable {
    companion object {
        /** Reads the backend's answer; absent numbers count as 0. */
        @JvmStatic
        fun fromMap(m: Map<*, *>): RefundInfo {
            fun num(key: String): Number = (m[key] as? Number) ?: (m[key] as? String)?.toDoubleOrNull() ?: 0
            return RefundInfo(
                refundAmount = (m["refund_amount"] as? Number)?.toInt(),
                subscribedWeeks = num("subscribed_weeks").toInt(),
                totalPaid = num("total_paid").toFloat(),
                weeklyPrice = num("weekly_price").toFloat(),
                refundCount = num("refund_count").toInt(),
                refundLimit = num("refund_limit").toInt(),
                subscribed = m["subscribed"] == true,
            )
        }
    }
}
