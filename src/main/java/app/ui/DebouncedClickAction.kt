package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import androidx.lifecycle.viewModelScope
import app.history.EntityFileCleaner
import app.event.EventReportParams
import app.tracking2.EventType
import history.BottomSheetState
import app.refund.CancelSubscribeJob
import bank.detect.BankRegistry
import app.scope.AppScopes
import app.widget.DeferredFactory
import com.brirarix.picture.core.home.tab.me.OrderInfo
import com.brirarix.picture.core.page.refund.RefundViewModel
import com.brirarix.picture.core.page.shuziren.BririVelViewModel
import com.brirarix.picture.core.vip.VipBuyViewModel
import github.leavesczy.matisse.internal.logic.MatisseViewModel
import java.util.Collections

/**
 * Click handlers and factories of several screens, chosen by [caseId].
 * Click handlers ignore clicks that come within 500 ms of the previous one.
 */
class DebouncedClickAction(val receiver: Any?, val extra: Any?, val caseId: Int) : Function0<Any?> {

    /**
     * The arguments are swapped: owner is stored as extra, and receiver stays receiver.
     */
    constructor(owner: l4.m_2, receiver: Any?, caseId: Int) : this(receiver, owner, caseId)

    /**
     * The non-click cases (0, 5, 6) return a value. Every other case returns Unit.
     */
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val viewModel = receiver as MatisseViewModel

                val indexOf = viewModel.f().indexOf(extra as z3.f)
                val selected = indexOf > -1
                // An item can be toggled if it is already selected, or if the selection is still
                // below the view model's limit.
                val enabled = selected || viewModel.f().size < viewModel.a.a

                // The badge is 1-based. The third selected item shows "3", and an unselected item
                // shows an empty label.
                return DialogContent(
                    if (selected) (indexOf + 1).toString() else "",
                    selected,
                    enabled
                )
            }
            1 -> {
                val uptimeMillis = SystemClock.uptimeMillis()
                val prevClickTimeMs = (receiver as MutableLongState)

                // This is the 500 ms debounce on the uptime clock. With a previous click at 10
                // 000, a click at 10 300 is ignored and one at 10 500 is accepted.
                if (uptimeMillis - 500 >= prevClickTimeMs.longValue) {
                    with(extra as VipBuyViewModel) {
                        agreementDialogState.j(null, false)
                    }

                    // The timestamp is set only after the action returns. If the action throws,
                    // the next click is not debounced.
                    prevClickTimeMs.longValue = uptimeMillis

                    BankRegistry.reportClick("协议-取消")
                }
            }
            2 -> {
                val uptimeMillis = SystemClock.uptimeMillis()
                val prevClickTimeMs = (receiver as MutableLongState)

                if (uptimeMillis - 500 >= prevClickTimeMs.longValue) {
                    val data = ClipData.newPlainText("label", extra as String)
                    // If the service is not a ClipboardManager, nothing is copied, but the success
                    // toast still shows.
                    val clipboard = app.util3.CommonUtils.getApplication().applicationContext.getSystemService(Context.CLIPBOARD_SERVICE)
                    (clipboard as? ClipboardManager)?.setPrimaryClip(data)
                    app.util2.ToastUtil.show("复制成功")

                    prevClickTimeMs.longValue = uptimeMillis

                    BankRegistry.reportClick("对话-结果-复制")
                }
            }
            3 -> {
                val uptimeMillis = SystemClock.uptimeMillis()
                val prevClickTimeMs = (receiver as MutableLongState)

                if (uptimeMillis - 500 >= prevClickTimeMs.longValue) {
                    val bottomSheetState = extra as BottomSheetState

                    val params = arrayOf(
                        Pair("type", bottomSheetState.type),
                        Pair("msg", bottomSheetState.msg),
                        Pair("history_id", bottomSheetState.historyId),
                        Pair("task_id", bottomSheetState.taskId),
                        Pair("status", bottomSheetState.status)
                    )
                    // The delete event is tracked before the cleanup is launched, so it is
                    // reported even if the cleanup later fails.
                    val eventReportParams = EventReportParams(EventType.EVENT, "delete_history", G3.M_2.u(*params), 41)

                    EventReportParams.track(eventReportParams)

                    // The cleanup runs in a coroutine on an app-wide scope, and this call returns
                    // without waiting for it.
                    l5.B_2.w(
                        AppScopes.scope,
                        null,
                        null,
                        EntityFileCleaner(bottomSheetState, null),
                        3
                    )

                    prevClickTimeMs.longValue = uptimeMillis

                    BankRegistry.reportClick("我的-删除历史")
                }
            }
            4 -> {
                val uptimeMillis = SystemClock.uptimeMillis()
                val prevClickTimeMs = (receiver as MutableLongState)

                if (uptimeMillis - 500 >= prevClickTimeMs.longValue) {
                    val data = ClipData.newPlainText("label", (extra as OrderInfo).orderId)
                    val clipboard = app.util3.CommonUtils.getApplication().applicationContext.getSystemService(Context.CLIPBOARD_SERVICE)
                    (clipboard as? ClipboardManager)?.setPrimaryClip(data)
                    app.util2.ToastUtil.show("复制成功")
                    app.util2.ToastUtil.show("已复制")

                    prevClickTimeMs.longValue = uptimeMillis

                    BankRegistry.reportClick("订单页-复制")
                }
            }
            5 -> {
                val attributes = X4.J_2.c
                val typeConstructor = (extra as l4.g_2).m()
                val computation = DeferredFactory(this, 1)
                val storageManager = W4.k_2.e
                // The result is built from a lazily computed value via DeferredFactory, with an
                // empty argument list.
                return X4.f.s(
                    Q4.j_2(storageManager, computation),
                    attributes,
                    typeConstructor,
                    Collections.emptyList(),
                    false
                )
            }
            6 -> {
                // Each member of extra is mapped with receiver, and the results are collected in
                // order.
                val members = g5.f<Any?>()
                for (member in (extra as l4.s_2).f()) {
                    members.add(member.b_4(receiver as X4.Z_2))
                }
                return members
            }
            7 -> {
                val uptimeMillis = SystemClock.uptimeMillis()
                val prevClickTimeMs = (receiver as MutableLongState)

                if (uptimeMillis - 500 >= prevClickTimeMs.longValue) {
                    val viewModel = extra as RefundViewModel
                    // The cancel job runs on viewModelScope, so it is cancelled when the view
                    // model is cleared.
                    l5.B_2.w(viewModel.viewModelScope, null, null, CancelSubscribeJob(viewModel, null), 3)

                    prevClickTimeMs.longValue = uptimeMillis

                    BankRegistry.reportClick("退款页-取消订阅")
                }
            }
            else -> {
                val uptimeMillis = SystemClock.uptimeMillis()
                val prevClickTimeMs = (receiver as MutableLongState)

                // This uses the same 500 ms gate as the other click cases. The record path is
                // cleared only for accepted clicks.
                if (uptimeMillis - 500 >= prevClickTimeMs.longValue) {
                    (extra as BririVelViewModel).updateRecordPath("")

                    prevClickTimeMs.longValue = uptimeMillis

                    BankRegistry.reportClick("录音-删除")
                }
            }
        }
        return Unit
    }
}
