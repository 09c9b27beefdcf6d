/*
 * A click handler for the purchase button, invoked as a plain function. A click that gets past the
 * 500 ms debounce and passes canBuy() sets the loading flag, launches the buy activity with a
 * request built from the product and pay fields, then sends the start_pay and click_buy events. A
 * click that gets past the debounce but fails canBuy() only stamps lastClickTime and calls
 * BankRegistry.recordClick with sourceTag. lastClickTime is Compose state owned by the caller and
 * written here.
 */
package app.ui.widget

import app.tracking2.EventType
import app.tracking2.TrackBean
import bank.detect.BankRegistry
import app.storage.ConfigKey
import app.storage.MmkvStore

class VipPurchaseAction(
    private val sourceTag: String,
    private val lastClickTime: androidx.compose.runtime.MutableLongState,
    private val canBuy: () -> Boolean,
    private val onLoadingChange: (Boolean) -> Unit,
    private val launcher: androidx.activity.compose.ManagedActivityResultLauncher<
        buy2.BuyActivityRequest,
        Any?
    >,
    private val orderInfo: app.pay.PayType,
    private val product: com.brirarix.picture.vip.data.VipProduct,
    private val source: String?,
    private val src: String?,
    private val fromInfo: app.pay.PayFrom,
    private val btnInfo: app.pay.PopType,
    private val taskId: String?,
    private val usingType: String?,
    private val page: String?
) : () -> Unit {

    override fun invoke() {
        // uptimeMillis counts from boot and is not moved by wall-clock changes. Worked example:
        // with the last click at 1000 and now at 1400, 900 < 1000, so the click is ignored. With
        // now at 1500, 1000 < 1000 is false, so the click goes ahead.
        val now = android.os.SystemClock.uptimeMillis()
        // Ignore clicks within 500 ms of the last handled one
        if (now - 500 < lastClickTime.longValue) return
        // This check comes after the debounce, so a click that canBuy() rejects still restarts the
        // 500 ms window.
        if (canBuy()) {
            // The loading flag is set to true here, but it is never cleared here. Clearing it is
            // left to whoever handles the launcher's result.
            onLoadingChange(true)
            // Nullable strings are sent as empty strings, and a null priceType becomes 2. isSign
            // is the text "true" only when signType is exactly "sign", and "false" otherwise.
            launcher.launch(
                buy2.BuyActivityRequest(
                    payType = orderInfo.tag,
                    requestId = product.productId,
                    price = product.discount,
                    isSign = (product.signType == "sign").toString(),
                    from = source ?: "",
                    src = src ?: "",
                    payFrom = fromInfo.value,
                    btnFrom = btnInfo.value,
                    taskId = taskId ?: "",
                    usingType = usingType ?: "",
                    purchaseId = product.purchaseId ?: "",
                    priceType = product.priceType ?: 2
                )
            )
            // This event reports product.type, while click_buy reports the pay type's name.
            val t = product.type
            TrackBean.track(
                TrackBean(
                    eventType = EventType.START_PAY,
                    eventName = "start_pay",
                    properties = mapOf(
                        Pair("type", t)
                    )
                )
            )

            // The two counters come from MmkvStore with a default of 0 when missing. Unlike the
            // request above, taskId, usingType, page, src and source go into this map unchanged,
            // so they may be null. period is true only when the product's period is non-null and
            // non-empty.
            TrackBean.track(
                TrackBean(
                    eventName = "click_buy",
                    properties = hashMapOf(
                        Pair("from", fromInfo.value),
                        Pair("show_buy_times", MmkvStore.getInt(ConfigKey.KEY_SHOW_BUY_TIMES, 0)),
                        Pair("show_popup_times", MmkvStore.getInt(ConfigKey.KEY_SHOW_BUY_POPUP_TIMES, 0)),
                        Pair("price", product.discount),
                        Pair("product_id", product.productId),
                        Pair("type", orderInfo.tag),
                        Pair("btn_from", btnInfo.value),
                        Pair("task_id", taskId),
                        Pair("using_type", usingType),
                        Pair("page", page),
                        Pair("src", src),
                        Pair("source", source),
                        Pair("period", !product.period.isNullOrEmpty())
                    )
                )
            )
        }
        // This runs on every click that gets past the debounce, whether or not a purchase was
        // launched.
        lastClickTime.longValue = now
        BankRegistry.recordClick(sourceTag)
    }
}
