package creativetab

import com.brirarix.network.core.HttpResult
import com.brirarix.picture.core.home.tab.creative.CreativeViewModel
import app.api.ApiClient

// Loads the creative items and splits them into the two type groups
suspend fun CreativeLoadContinuation(
    viewModel: CreativeViewModel,
) {
    val result = ApiClient.apiService().getHomeItems("aichuangzuo")
    // On any non-success result both lists keep their previous values.
    if (result is HttpResult.Success) {
        // An item whose type is in neither group is dropped; one in both groups appears in both
        // lists.
        viewModel.mutablePrimaryItems.value = result.data.filter { it.resolveComponent() in CreativeTypes.primary }
        viewModel.mutableSecondaryItems.value = result.data.filter { it.resolveComponent() in CreativeTypes.secondary }
    }
}
