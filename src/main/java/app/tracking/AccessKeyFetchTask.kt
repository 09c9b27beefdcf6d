package app.tracking

import com.brirarix.network.core.HttpResult
import app.api.ApiClient

object AccessKeyFetchTask {
    /**
     * requestingKey is cleared whether or not the fetch succeeds, so a later failure can retry.
     */
    suspend fun run() {
        val result = ApiClient.apiService().fetchAccessKey()
        if (result is HttpResult.Success) {
            AliyunLogger.updateAccessKey(result.data)
        }
        AliyunLogger.requestingKey = false
    }
}
