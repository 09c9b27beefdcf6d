/*
 * Loads home items for a fixed room id and fills the view model's items from the IMAGE_EMOJI
 * entry; a failed response leaves them untouched.
 */
package app.chooseimage

import app.task.TaskType
import app.api.ApiClient
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.core.page.simple.SimpleDemoWithListViewModel
import kotlinx.coroutines.delay
import picture.util.MiscUtils

suspend fun EmojiListLoader(vm: SimpleDemoWithListViewModel) {
    var roomid = "huaijiu"
    val api = ApiClient.apiService()
    val response = api.getHomeItems(roomid)
    if (response !is HttpResult.Success) {
        return
    }
    // 处理成功响应（如更新 UI）
    delay(500)
    // 更新vm
    response.data.forEach {
        if (it.resolveComponent() == TaskType.IMAGE_EMOJI) {
            val emojiList = it.list
            MiscUtils.pendingList = emojiList
            // Each match clears and then refills the items, so the last matching entry wins, and a
            // null list leaves the items empty.
            vm.items.clear()
            emojiList?.let {
                vm.items.addAll(it)
            }
        }
    }
}
