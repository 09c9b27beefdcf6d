/*
 * Replaces both home item lists with fetched data on success. A null list from the server clears
 * its target, and a failure leaves both lists unchanged.
 */
package app.chat2

import app.api.ApiClient
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.core.home.tab.chat.ChatViewModel

internal suspend fun loadHomeData(chatViewModel: ChatViewModel) {
    val result = ApiClient.apiService().getHomeData(1)
    if (result is HttpResult.Success) {
        val homeV4 = result.data
        // Clearing before adding replaces the contents instead of appending to them.
        chatViewModel.mainItems.clear()
        chatViewModel.mainItems.addAll(homeV4.mainItems ?: emptyList())
        chatViewModel.extraItems.clear()
        chatViewModel.extraItems.addAll(homeV4.extraItems ?: emptyList())
    }
}
