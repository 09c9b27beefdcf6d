package com.brirarix.picture.core.page.refund

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.refund.ui.RefundScreenError
import app.refund.ui.RefundScreenLoaded
import app.refund.ui.RefundScreenState
import app.util2.ToastUtil
import app.vip.VipLevel
import app.vip.VipManager
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.vip.data.RefundInfo
import com.brirarix.picture.vip.data.UserVipInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * The refund page ("refund"): the member's VIP and refund info, turning auto-renew off, and a
 * refund (after a second confirm).
 */
class RefundViewModel : ViewModel() {

    val uiState: MutableState<RefundScreenState> = mutableStateOf(RefundScreenState.Loading)

    /** Shown while a refund or unsubscribe call runs. */
    val progressDialogState: MutableState<Boolean> = mutableStateOf(false)

    var vipInfo: UserVipInfo? by mutableStateOf(VipManager.vipInfo.value)
        private set

    var refundInfo: RefundInfo? by mutableStateOf(null)
        private set

    var vipLevel: VipLevel by mutableStateOf(VipLevel.NONE)
        private set

    private val eventFlow = MutableSharedFlow<Any>(extraBufferCapacity = 8)

    /** One-off events for the page (e.g. [app.refund.ui.RefundLimitReached]). */
    val events: SharedFlow<Any> get() = eventFlow

    /** What to run once a confirmed refund went through (leaving the page). */
    private var afterRefund: (() -> Unit)? = null

    fun sendEvent(event: Any) {
        eventFlow.tryEmit(event)
    }

    /** Fetches the VIP and refund info and picks the page. */
    suspend fun load() {
        VipManager.refreshVipInfo(true)
        vipInfo = VipManager.vipInfo.value
        when (val result = ApiClient.refundApi().getRefundInfo()) {
            is HttpResult.Success -> {
                val (info, level) = result.data
                refundInfo = info
                vipLevel = VipLevel.fromValue(level)
                uiState.value =
                    if (vipLevel == VipLevel.FOREVER) RefundScreenState.Empty else RefundScreenError(info.subscribed)
            }
            is HttpResult.Failure -> uiState.value = RefundScreenState.Content
        }
    }

    /**
     * The refund button: shows the second confirm; [action] runs once the refund went through.
     */
    fun performAction(action: () -> Any?, isClick: Boolean) {
        afterRefund = { action() }
        uiState.value = RefundScreenLoaded
    }

    /** The second confirm's choice: [type] 0 refunds and upgrades to lifetime, 1 refunds in full. */
    fun applyRefund(type: Int) {
        viewModelScope.launch {
            progressDialogState.value = true
            val result = ApiClient.refundApi().applyRefund(type)
            progressDialogState.value = false
            when (result) {
                is HttpResult.Success -> {
                    ToastUtil.show("退款申请成功")
                    VipManager.refreshVipInfo(true)
                    afterRefund?.invoke()
                }
                is HttpResult.Failure -> ToastUtil.show(result.message)
            }
        }
    }

    /** Turns auto-renew off at the backend; the page then shows the result. */
    suspend fun cancelSubscribe() {
        progressDialogState.value = true
        val result = ApiClient.refundApi().cancelSubscribe()
        progressDialogState.value = false
        when (result) {
            is HttpResult.Success -> {
                refundInfo = refundInfo?.copy(subscribed = false)
                uiState.value = RefundScreenError(false)
            }
            is HttpResult.Failure -> ToastUtil.show(result.message)
        }
    }
}
