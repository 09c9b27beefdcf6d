/*
 * Handles taps for several screens behind one no-argument function. caseId picks the action,
 * receiver is a caller-owned MutableLongState holding the time of the last accepted tap, and extra
 * is the object the action works on. Each branch reads SystemClock.uptimeMillis and runs its
 * action only when the gate allows it. It then stores the new time and reports the click through
 * BankRegistry.reportClick with a label for that action. Rejected taps change nothing, so the
 * window is measured from the last accepted tap, not the last tap.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import androidx.lifecycle.viewModelScope
import app.history.EntityFileCleaner
import app.tracking2.TrackBean
import kotlinx.coroutines.launch
import app.tracking2.EventType
import history.BottomSheetState
import app.refund.CancelSubscribeJob
import bank.detect.BankRegistry
import app.scope.AppScopes
import com.brirarix.picture.core.home.tab.me.OrderInfo
import com.brirarix.picture.core.page.refund.RefundViewModel
import com.brirarix.picture.core.page.shuziren.BririVelViewModel
import com.brirarix.picture.core.vip.VipBuyViewModel

/**
 * Click handlers and factories of several screens, chosen by [caseId].
 * Click handlers ignore clicks that come within 500 ms of the previous one.
 */
class DebouncedClickAction(val receiver: Any?, val extra: Any?, val caseId: Int) : () -> Unit {

    /**
     * Cases 0, 5 and 6, which returned values, were library internals R8 merged in;
     * DebouncedClickActionLibraryCopies.kt holds them.
     */
    override fun invoke() {
        when (caseId) {
            1 -> {
                val uptimeMillis = SystemClock.uptimeMillis()
                val prevClickTimeMs = (receiver as MutableLongState)

                // With a stored time of 10000, a tap at 10300 gives 9800, below 10000, and is
                // ignored. A tap at 10500 gives 10000 and runs. uptimeMillis is monotonic, so
                // changing the wall clock does not affect the window.
                if (uptimeMillis - 500 >= prevClickTimeMs.longValue) {
                    (extra as VipBuyViewModel).showConfirmDialog.value = false

                    // The timestamp is written only on this accepted path, after the dialog flag
                    // is cleared.
                    prevClickTimeMs.longValue = uptimeMillis

                    BankRegistry.reportClick("协议-取消")
                }
            }
            2 -> {
                val uptimeMillis = SystemClock.uptimeMillis()
                val prevClickTimeMs = (receiver as MutableLongState)

                if (uptimeMillis - 500 >= prevClickTimeMs.longValue) {
                    val data = ClipData.newPlainText("label", extra as String)
                    // The clipboard service is fetched through the application context on each
                    // accepted tap. If the service is not a ClipboardManager, the as? cast yields
                    // null and the copy is skipped, while the toast and timestamp update still
                    // run.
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
                        Pair("history_id", bottomSheetState.id),
                        Pair("task_id", bottomSheetState.taskId),
                        Pair("status", bottomSheetState.status)
                    )
                    // The sheet state's type, message, history id, task id and status are sent as
                    // a delete_history event before the cleanup starts.
                    val eventReportParams = TrackBean(EventType.EVENT, "delete_history", mapOf(*params))

                    TrackBean.track(eventReportParams)

                    // The cleanup runs in a coroutine on AppScopes.scope, so the click returns at
                    // once and the timestamp is stored without waiting for it.
                    AppScopes.scope.launch { EntityFileCleaner(bottomSheetState).clean() }

                    prevClickTimeMs.longValue = uptimeMillis

                    BankRegistry.reportClick("我的-删除历史")
                }
            }
            4 -> {
                val uptimeMillis = SystemClock.uptimeMillis()
                val prevClickTimeMs = (receiver as MutableLongState)

                if (uptimeMillis - 500 >= prevClickTimeMs.longValue) {
                    // Copies the order's id, with the same clipboard handling and toast as case 2.
                    val data = ClipData.newPlainText("label", (extra as OrderInfo).id)
                    val clipboard = app.util3.CommonUtils.getApplication().applicationContext.getSystemService(Context.CLIPBOARD_SERVICE)
                    (clipboard as? ClipboardManager)?.setPrimaryClip(data)
                    app.util2.ToastUtil.show("复制成功")

                    prevClickTimeMs.longValue = uptimeMillis

                    BankRegistry.reportClick("订单页-复制")
                }
            }
            7 -> {
                val uptimeMillis = SystemClock.uptimeMillis()
                val prevClickTimeMs = (receiver as MutableLongState)

                if (uptimeMillis - 500 >= prevClickTimeMs.longValue) {
                    val viewModel = extra as RefundViewModel
                    // The job runs in viewModelScope, so it is cancelled if the RefundViewModel is
                    // cleared before it finishes. The job is handed the coroutine's scope when
                    // invoked.
                    viewModel.viewModelScope.launch { CancelSubscribeJob(viewModel, null).invoke(this) }

                    prevClickTimeMs.longValue = uptimeMillis

                    BankRegistry.reportClick("退款页-取消订阅")
                }
            }
            else -> {
                // Every caseId not matched above runs this branch, and each one needs a
                // BririVelViewModel in extra.
                val uptimeMillis = SystemClock.uptimeMillis()
                val prevClickTimeMs = (receiver as MutableLongState)

                if (uptimeMillis - 500 >= prevClickTimeMs.longValue) {
                    (extra as BririVelViewModel).updateRecordPath("")

                    prevClickTimeMs.longValue = uptimeMillis

                    BankRegistry.reportClick("录音-删除")
                }
            }
        }
    }
}
