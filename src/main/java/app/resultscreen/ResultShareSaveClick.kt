/*
 * Handles the result screen's save and share buttons: a device value of 0 saves the result in the
 * view model's scope, and any other value shares it. Both paths use a 500 ms debounce whose
 * last-click time is stored in adToken.
 */
package app.resultscreen

import android.content.Context
import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import androidx.lifecycle.viewModelScope
import bank.detect.BankRegistry
import com.brirarix.picture.core.photo.PhotoViewModel
import app.util2.ToastUtil
import kotlinx.coroutines.launch
import history.BottomSheetState
import save.SaveResultBlock
import share.ShareHelper

public class ResultShareSaveClick(val adToken: MutableLongState, val navigator: PhotoViewModel, val photo: Context, val bridge: BottomSheetState, val device: Int) : Function0<Unit> {
    override public final fun invoke() {
        when (device) {
            0 -> {
                val now = SystemClock.uptimeMillis()
                // Example: with the last click at 10000 and now at 10300, 9800 < 10000, so the
                // click is ignored.
                if (now - 500L < adToken.longValue) return
                navigator.viewModelScope.launch {
                    SaveResultBlock(bridge, photo).invoke(this)
                    ToastUtil.show("保存成功")
                }
                // Stamped right after the launch rather than when the save finishes, so repeat
                // taps are blocked for only 500 ms.
                adToken.longValue = now
                BankRegistry.reportClick("结果-保存")
            }
            else -> {
                val now = SystemClock.uptimeMillis()
                if (now - 500L < adToken.longValue) return
                // Prefers the preview file when it exists on disk; otherwise it shares filePath.
                if (java.io.File(bridge.previewPath()).exists()) {
                    ShareHelper.share(photo, bridge.previewPath())
                } else {
                    ShareHelper.share(photo, bridge.filePath())
                }
                adToken.longValue = now
                BankRegistry.reportClick("结果-分享")
            }
        }
    }
}
