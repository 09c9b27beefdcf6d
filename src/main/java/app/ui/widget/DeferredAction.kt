/*
 * Packs two click handlers into one function object chosen by mode: mode 0 gates launching an
 * activity on permissions, and any other mode sends a refund-page action at most once per 500 ms.
 * Constructor arguments are untyped and cast per mode, so callers must pass the matching types or
 * the casts throw ClassCastException.
 */
package app.ui.widget

import android.net.Uri
import android.os.SystemClock
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.navigation.ChatSession
import app.permissions.PermissionRequester
import app.privacy.FirstGuideAction
import app.refund.ui.RefundLimitReached
import app.storage.MmkvStore
import app.vip.VipLevel
import bank.detect.BankRegistry
import com.brirarix.picture.core.page.refund.RefundViewModel
import com.brirarix.picture.vip.data.RefundInfo
import com.brirarix.picture.vip.data.VipProduct
import java.io.Serializable

class DeferredAction(private val holder: Any, private val payload: Serializable, private val data: Any?, private val extra: Any?, private val target: Any?, private val uri: Any?, private val mode: Int, ) : () -> Unit {
    override fun invoke() {
        if (mode == 0) {
            val requester = holder as PermissionRequester
            if (!requester.allGranted.value) {
                // The flag defaults to true when never stored; while true, items from data are
                // appended to payload and extra is set to true instead of requesting permissions.
                if (MmkvStore.mmkv.getBoolean("fp", true)) {
                    (payload as ArrayList<Any?>).addAll((data as ArrayList<Any?>))
                    (extra as MutableState<Boolean>).value = true
                } else {
                    requester.launchPermissions()
                }
            } else if (requester.allGranted.value) {
                (target as ManagedActivityResultLauncher<Uri, Any?>).launch(input = uri as Uri)
            }
        } else {
            // uptimeMillis does not move with wall-clock changes, so the 500 ms window cannot be
            // skipped by adjusting the system time.
            val now = SystemClock.uptimeMillis()
            val heartbeat = holder as MutableLongState
            // Ignore clicks within 500 ms of the previous one
            if (now - (500 + 0L) >= heartbeat.longValue) {
                val session = target as RefundViewModel
                val refundInfo = data as RefundInfo?
                val vipProduct = extra as VipProduct?
                if (payload != VipLevel.EXPERIMENT && refundInfo != null && refundInfo.refundCount >= refundInfo.refundLimit && vipProduct != null && vipProduct.type == 3) {
                    session.sendEvent(RefundLimitReached)
                } else {
                    session.performAction(FirstGuideAction(uri as ChatSession, 3), isClick = true)
                }
                // Updated only after a handled click, so ignored taps do not extend the window.
                heartbeat.longValue = now
                BankRegistry.reportClick(scene = "\u9000\u6b3e\u9875-\u9000\u6b3e")
            }
        }
    }
}
