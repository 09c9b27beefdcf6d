/*
 * Starts a dialog using a fixed assistant bot, the typed text and two option flags from the view
 * model. Errors come back through a kind-1 ChatCallbacks.
 */
package app.chat2

import app.chat.ChatRepository
import com.brirarix.picture.core.data.chat.Bot
import com.brirarix.picture.core.home.tab.chat.ChatViewModel
import app.navigation.ChatSession

internal suspend fun sendChatMessage(sessionId: String, chatViewModel: ChatViewModel, chatState: ChatSession) {
    val bot = Bot("对话", "智能助理", null, null, "1", 1, false)
    val currentChannel = chatViewModel.inputText.value
    val isFirstQuestion = chatViewModel.listOfsSelectR1.value
    val isNewSession = chatViewModel.listOfsSelectNetwork.value
    val callbacks = ChatCallbacks(chatViewModel, chatState, 1)
    ChatRepository.startDialog(sessionId, bot, currentChannel, isFirstQuestion, isNewSession, callbacks)
    // The input is cleared only after startDialog returns, so the text has already been read.
    chatViewModel.inputText.value = ""
}
