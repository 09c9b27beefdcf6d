package account

import androidx.compose.runtime.mutableStateOf
import app.navigation.ChatSession
import app.ui.lazy.TaskInvoker

/*
 * The delete-account page's two actions, on the navigator its composables are handed (the
 * decompiled page calls them there).
 */

/** 继续注销 (continue): [CallbackInvoker] of that kind (1 to 3 go back, 4 to 6 close). */
fun ChatSession.updatePageIndexBadge(pageIndexBadge: Int) {
    CallbackInvoker(this, pageIndexBadge).invoke()
}

/**
 * The reason dialog's 确认申请 (confirm): [TaskInvoker] kind 6 holds the deletion (an empty reason
 * is held back with a toast; else the account is cleared and the page left).
 */
fun ChatSession.updateDeleteAccountReason(reason: String) {
    TaskInvoker(this, mutableStateOf(reason), 6).invoke()
}
