package app.api

import com.brirarix.network.base.BaseHttpApiService
import com.brirarix.network.core.HttpResult

/** Orders: create one for a product, then ask whether it was paid. */
class PayApi internal constructor() {

    /** Answers the order (order_id and the pay parameters of [signType]). */
    suspend fun createOrder(
        productId: Int,
        productKey: String,
        extra: String,
        signType: String,
        source: Any?,
    ): HttpResult<Map<String, Any?>> =
        BaseHttpApiService.post(
            "pic/v3/pay/order/create",
            mapOf(
                "product_id" to productId, "product_key" to productKey, "extra" to extra,
                "sign_type" to signType, "source" to source?.toString(),
            ),
        ) { order(it) }

    /** Answers the order with its `paid` flag. */
    suspend fun checkOrder(params: Map<String, String?>): HttpResult<Map<String, Any?>> =
        BaseHttpApiService.post("pic/v3/pay/order/check", params) { order(it) }

    private fun order(value: Any?): Map<String, Any?> =
        (value as? Map<*, *>).orEmpty().entries.associate { (k, v) -> k.toString() to v }
}
