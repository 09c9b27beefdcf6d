package app.chat2

import app.api.ApiClient
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.core.home.tab.chat.ChatViewModel

/**
 * Fetches the bot list and keeps only enabled bots. On failure, an already loaded list stays as it
 * is, and only a null list becomes empty.
 */
internal suspend fun filterBots(chatViewModel: ChatViewModel) {
    when (val result = ApiClient.apiService().getBots()) {
        is HttpResult.Success -> {
            chatViewModel.bots.value = result.data.filter { it.enabled }
        }

        is HttpResult.Failure -> {
            if (chatViewModel.bots.value == null) {
                chatViewModel.bots.value = emptyList()
            }
        }
    }
}
