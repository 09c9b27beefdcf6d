package app.me.settings

import app.api.ApiClient
import androidx.compose.runtime.MutableState
import com.brirarix.network.core.HttpResult

suspend fun LoadMeDataCoroutine(data: ArrayList<Any>, loading: MutableState<Boolean>) {
    // On failure data keeps its old contents; loading is cleared on either outcome.
    when (val result = ApiClient.apiService().fetchItems()) {
        is HttpResult.Success -> {
            data.clear()
            data.addAll(result.data as Collection<Any>)
        }
        is HttpResult.Failure -> {}
    }
    loading.value = false
}
