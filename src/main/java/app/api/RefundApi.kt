package app.api

import com.brirarix.network.base.BaseHttpApiService
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.vip.data.RefundInfo

/** Refund and auto-renew calls of the current member. */
class RefundApi internal constructor() {

    /** The member's refund figures and level ("level": none, normal, experiment, forever). */
    suspend fun getRefundInfo(): HttpResult<Pair<RefundInfo, String?>> =
        BaseHttpApiService.get("pic/v3/vip/refund/info", emptyMap()) {
            val m = (it as? Map<*, *>).orEmpty()
            RefundInfo.fromMap(m) to (m["level"] as? String)
        }

    /** Applies for a refund: [type] 0 refunds and upgrades to lifetime, 1 refunds in full. */
    suspend fun applyRefund(type: Int): HttpResult<Any?> =
        BaseHttpApiService.post("pic/v3/vip/refund/apply", mapOf("type" to type)) { it }

    /** Turns auto-renew off. */
    suspend fun cancelSubscribe(): HttpResult<Any?> =
        BaseHttpApiService.post("pic/v3/vip/unsubscribe", null) { it }
}
