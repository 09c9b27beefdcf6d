package app.refund.ui

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import app.navigation.ChatSession
import bank.detect.BankRegistry
import com.brirarix.picture.core.page.refund.RefundViewModel

/**
 * The refund second confirm's choices: [type] 0 refunds and upgrades to a lifetime member, 1
 * refunds in full. Clicks within 500 ms of the last handled one are ignored.
 */
class RefundClickAction(
    private val lastClickTime: MutableLongState,
    private val viewModel: RefundViewModel,
    @Suppress("unused") private val session: ChatSession,
    private val type: Int,
) : () -> Unit {
    override fun invoke() {
        val now = SystemClock.uptimeMillis()
        if (now - 500 < lastClickTime.longValue) return
        viewModel.applyRefund(type)
        lastClickTime.longValue = now
        BankRegistry.reportClick(if (type == 0) "退款页-二次弹窗-退费升级" else "退款页-二次弹窗-全退")
    }
}
