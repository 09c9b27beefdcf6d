package com.brirarix.picture.core.data.buy

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pay.PayFrom
import app.pay.PayType
import app.vip.VipManager
import com.brirarix.picture.vip.data.UserVipInfo
import com.brirarix.picture.vip.data.VipProduct
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The state of the product paywall (buy.BuyScreen): the chosen product and pay type, the agreement
 * tick, the retention popup and the offer countdown (on the uptime clock; app.vip.buy.CountdownTask
 * mode 1 ticks it).
 */
class BuyViewModel : ViewModel() {

    /** The index of the chosen product in the list. */
    val selectedIndex = mutableIntStateOf(0)

    /** The chosen way to pay. */
    val selectedPay: MutableState<PayType> = mutableStateOf(PayType.ALIPAY)

    /** The pay type under the name the product list sets it by: the same state as [selectedPay]. */
    val payType: MutableState<PayType> get() = selectedPay

    /** Whether the VIP agreement is ticked. */
    val isNeedAgree: MutableState<Boolean> = mutableStateOf(false)

    /** Whether the retention popup is shown. */
    val popVisible: MutableState<Boolean> = mutableStateOf(false)

    /** Whether the login prompt was shown. */
    @JvmField
    val promptShown: MutableState<Boolean> = mutableStateOf(false)

    /** The product the retention popup offers (set by [buy]). */
    val popProduct: MutableState<VipProduct?> = mutableStateOf(null)

    /** The VIP info the page is built from. */
    val userInfo: StateFlow<UserVipInfo?> get() = VipManager.vipInfo

    /** The countdown's end, on the uptime clock (SystemClock.uptimeMillis). */
    @JvmField
    var countdownEndTime: Long = 0L

    @JvmField
    var countdownRunning: Boolean = false

    /** Milliseconds left in the countdown, published each tick by CountdownTask. */
    @JvmField
    val countdownFlow: MutableStateFlow<Long> = MutableStateFlow(0L)

    /** Fetches the VIP info again (after the countdown ran out, a new offer may apply). */
    fun refresh() {
        viewModelScope.launch { VipManager.refreshVipInfo(true) }
    }

    /** Leaving the paywall with [product] on offer: the retention popup offers it. */
    fun buy(product: VipProduct, payFrom: PayFrom, productName: String?, pageName: String?) {
        popProduct.value = product
        popVisible.value = true
    }
}
