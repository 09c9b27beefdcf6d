/*
 * Handles two-argument callbacks chosen by kind. Kind 0 receives input text and a send flag,
 * stores the text, and on send launches sendChatMessage in the view model's scope. Any other kind
 * is the callback handed to ChatRepository.startDialog: it maps an error code to ChatError and
 * either shows the message in a dialog or opens the VIP page. Arguments are untyped and cast per
 * kind, so a mismatched kind throws ClassCastException.
 */
package app.chat2

import androidx.lifecycle.viewModelScope
import com.brirarix.picture.core.home.tab.chat.ChatViewModel
import app.error.ChatError
import kotlinx.coroutines.launch
import app.pay.PayFrom
import app.navigation.ChatSession
import vippage.VipPageLauncher

class ChatCallbacks(private val viewModel: ChatViewModel, private val chatState: ChatSession, private val kind: Int) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val text = p1 as String
                val send = p2 as Boolean
                viewModel.inputText.value = text
                if (send) {
                    // The session id is read before the launch, so later changes to
                    // ChatTab.sessionId don't affect this send.
                    val sessionId = ChatTab.sessionId
                    viewModel.viewModelScope.launch {
                        sendChatMessage(sessionId, viewModel, chatState)
                    }
                }
            }
            else -> {
                val code = p1 as Int
                val message = p2 as String
                // The branch is chosen by ordinal, so reordering ChatError changes which case
                // runs. Ordinal 0 and any other value do nothing.
                when (ChatError.fromCode(code).ordinal) {
                    1 -> viewModel.dialogMessage.value = message
                    2 -> {
                        val payFrom = PayFrom.USING
                        VipPageLauncher.open(chatState, "using_times_limit", false, payFrom)
                    }
                    3 -> viewModel.dialogMessage.value = message
                }
            }
        }
    }
}
