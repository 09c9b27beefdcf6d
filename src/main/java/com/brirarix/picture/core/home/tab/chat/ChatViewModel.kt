package com.brirarix.picture.core.home.tab.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat2.filterBots
import app.chat2.loadHomeData
import app.chat2.sendChatMessage
import app.navigation.ChatSession
import com.brirarix.picture.core.data.chat.Bot
import com.brirarix.picture.core.data.home.HomeItemV4
import kotlinx.coroutines.launch

/**
 * The chat tab: the text being typed, the "深度思考(R1)" and "联网搜索" toggles, the banners and
 * bottom chips of home page 1, the helper bots, and the message of the last failed reply.
 * The conversation itself is read from the database by session id.
 */
class ChatViewModel : ViewModel() {

    /** The text in the editor; cleared once a question has gone out. */
    val inputText: MutableState<String> = mutableStateOf("")

    /** "深度思考(R1)": the question is sent with ds = 1. */
    val listOfsSelectR1: MutableState<Boolean> = mutableStateOf(false)

    /** "联网搜索": the question is sent with online = 1 (only together with R1). */
    val listOfsSelectNetwork: MutableState<Boolean> = mutableStateOf(false)

    /** Suggested questions shown after the conversation. */
    val suggestions = mutableStateListOf<String>()

    /** Banners of the chat page (home page 1, "main"). */
    val mainItems = mutableStateListOf<HomeItemV4>()

    /** Chips under the conversation (home page 1, "extra"). */
    val extraItems = mutableStateListOf<HomeItemV4>()

    /** The enabled helper bots; null until the first load has answered. */
    val bots: MutableState<List<Bot>?> = mutableStateOf(null)

    /** The message of a failed reply, shown in a dialog while non-empty. */
    val dialogMessage: MutableState<String> = mutableStateOf("")

    /** Loads the home lists of the chat page and the helper bots. */
    fun init() {
        viewModelScope.launch { loadHomeData(this@ChatViewModel) }
        viewModelScope.launch { filterBots(this@ChatViewModel) }
    }

    /** Sends the typed text as a question of [sessionId]; [navigator] opens the paywall if needed. */
    fun sendMessage(sessionId: String, navigator: ChatSession) {
        viewModelScope.launch { sendChatMessage(sessionId, this@ChatViewModel, navigator) }
    }

    fun clearError() {
        dialogMessage.value = ""
    }
}
