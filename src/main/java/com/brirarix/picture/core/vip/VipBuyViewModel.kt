package com.brirarix.picture.core.vip

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pay.PayFrom
import app.pay.PayType
import app.pay.PopType
import app.vip.VipManager
import app.vip.buy.CountdownTask
import buy2.BuyActivityRequest
import com.brirarix.picture.vip.data.UserVipInfo
import com.brirarix.picture.vip.data.VipProduct
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Timer

/**
 * The state of the VIP paywall (VipBuyScreen): the agreement tick and its error, the second-confirm
 * dialog, the retention popup, the offer countdown (wall clock, CountdownTask mode 0) and the
 * payment requests the screen hands to the payment activity.
 */
class VipBuyViewModel : ViewModel() {

    /** Whether the VIP agreement is ticked. */
    val agreed: MutableState<Boolean> = mutableStateOf(false)

    /** Set when Buy was pressed without the agreement ticked. */
    @JvmField
    val agreeErrorFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** The second confirm of the agreement before paying. */
    val showConfirmDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** The retention popup shown on leaving the paywall. */
    @JvmField
    val backPopupVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** A dialog over the paywall (the buy dialog). */
    @JvmField
    val dialogVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** The countdown's end, on the wall clock (System.currentTimeMillis). */
    @JvmField
    var countdownEndTime: Long = 0L

    @JvmField
    var countdownRunning: Boolean = false

    /** Milliseconds left in the countdown, published each tick by [CountdownTask]. */
    @JvmField
    val countdownFlow: MutableStateFlow<Long> = MutableStateFlow(0L)

    /** The countdown as the screen reads it: the same flow as [countdownFlow]. */
    val millisLeft: StateFlow<Long> get() = countdownFlow

    private val payRequestFlow = MutableSharedFlow<BuyActivityRequest>(extraBufferCapacity = 1)

    /** The payments asked for, for the screen to start the payment activity with. */
    val payRequests: SharedFlow<BuyActivityRequest> get() = payRequestFlow

    private var timer: Timer? = null

    /** Loads the VIP info (with its products) for the paywall. */
    fun load() {
        viewModelScope.launch { VipManager.refreshVipInfo(false) }
    }

    /** Fetches the VIP info again (after the countdown ran out, the offer changes). */
    fun refresh() {
        viewModelScope.launch { VipManager.refreshVipInfo(true) }
    }

    /**
     * Starts the offer countdown once: until the end of the time limit (limit_time, minutes) of
     * the first product that has one. Without such a product there is no countdown.
     */
    fun startCountDown() {
        if (countdownRunning) return
        val minutes = VipManager.vipInfo.value?.filteredProducts?.firstOrNull { it.limitMinute > 0 }?.limitMinute
            ?: return
        countdownEndTime = System.currentTimeMillis() + minutes * 60_000L
        countdownRunning = true
        timer = Timer().also { it.schedule(CountdownTask(this, 0), 0L, 10L) }
    }

    /** Leaving the paywall while an offer stands: the retention popup opens. */
    fun buy(userVipInfo: UserVipInfo?, payFrom: PayFrom, productName: String?, pageName: String?) {
        backPopupVisible.value = true
    }

    /**
     * Asks for the payment of [product] by [payType]: the request the payment activity is started
     * with (from: [entrance], btn_from: the paywall, task_id: [popId], using_type: [sale]).
     */
    fun pay(
        product: VipProduct,
        payType: PayType,
        entrance: String,
        src: String?,
        exp: String?,
        payFrom: PayFrom,
        popId: String?,
        sale: String?,
    ) {
        payRequestFlow.tryEmit(
            BuyActivityRequest(
                payType = payType.tag,
                requestId = product.productId,
                price = product.discount.ifEmpty { product.price },
                isSign = (product.signType == "sign").toString(),
                from = entrance,
                src = src ?: "",
                payFrom = payFrom.value,
                btnFrom = PopType.BUY_PAGE.value,
                taskId = popId ?: "",
                usingType = sale ?: "",
                purchaseId = product.purchaseId,
                priceType = product.priceType ?: 2,
            )
        )
    }

    override fun onCleared() {
        timer?.cancel()
    }
}
