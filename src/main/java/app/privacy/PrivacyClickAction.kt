package app.privacy

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import androidx.lifecycle.viewModelScope
import app.navigation.ChatSession
import app.util.ActivityUtil
import bank.detect.BankRegistry
import com.brirarix.picture.core.privacy.PrivacyViewModel
import kotlinx.coroutines.launch

/**
 * The privacy card's two buttons, ignoring clicks within 500 ms of the last handled one. Kind 0
 * (agree) runs AppInitTask and then goes on to the guide or home; kind 1 (cancel) sends attribution
 * without a click report and finishes the activity. Moved out of ThrottledClickAction (kinds 0, 1).
 */
class PrivacyClickAction(
    val lastClickTime: MutableLongState,
    val viewModel: PrivacyViewModel,
    val extra: Any?,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val startMs = SystemClock.uptimeMillis()
        if (startMs - lastClickTime.longValue < 500) return
        if (kind == 0) {
            val callback = FirstGuideAction(extra as ChatSession?, 0)
            // launch returns at once, so the time below records when the job started.
            viewModel.viewModelScope.launch { AppInitTask(viewModel, { callback.invoke() }).run() }
            lastClickTime.longValue = startMs
            BankRegistry.reportClick("隐私-同意")
        } else {
            viewModel.viewModelScope.launch { PrivacyConfuseTask().run() }
            // If the context does not unwrap to an Activity, nothing is closed, but the click is
            // still recorded.
            val activity: Activity? = ActivityUtil.findActivity(extra as Context)
            activity?.finish()
            lastClickTime.longValue = startMs
            BankRegistry.reportClick("隐私-取消")
        }
    }
}
