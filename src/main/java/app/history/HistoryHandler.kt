package app.history

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.scope.AppScopes
import kotlinx.coroutines.launch

/**
 * The history poll's handler: message [refreshWhat] starts one pass of HistoryRefresher, which
 * sends the message again ten seconds later while unfinished tasks remain.
 */
class HistoryHandler(looper: Looper, private val refreshWhat: Int) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (msg.what == refreshWhat) {
            AppScopes.appScope.launch { HistoryRefresher().refresh(this) }
        }
    }
}
