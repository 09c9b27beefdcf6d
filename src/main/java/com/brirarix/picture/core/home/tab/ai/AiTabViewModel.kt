package com.brirarix.picture.core.home.tab.ai

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import app.api.ApiClient
import app.navigation.ChatSession
import app.task.TaskLauncher
import app.task.dispatchAction
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.core.data.home.HomeItemV4

/**
 * The AI feed tab (home page 2): the top banners and the grid of items;
 * and the one click handler every server-driven home item goes through (also the chat page's
 * banners and chips).
 */
class AiTabViewModel : ViewModel() {

    val topList: SnapshotStateList<HomeItemV4> = mutableStateListOf()

    val randomList: SnapshotStateList<HomeItemV4> = mutableStateListOf()

    /**
     * Loads home page 2 (launched by AiTabInitAction): on success the banners and the grid items
     * are replaced, a null list empties its own; a failed call leaves both as they were.
     */
    suspend fun loadHome() {
        val home = ApiClient.apiService().getHomeData(2)
        if (home is HttpResult.Success) {
            topList.clear()
            topList.addAll(home.data.topList ?: emptyList())
            randomList.clear()
            randomList.addAll(home.data.randomList ?: emptyList())
        }
    }

    /** Opens the feature the item's component names, handing on the entry's first demo. */
    fun onItemClick(navigator: ChatSession, item: HomeItemV4) {
        TaskLauncher.dispatchAction(navigator, item.resolveComponent(), "home", mapOf("home" to item.list?.firstOrNull()))
    }
}
