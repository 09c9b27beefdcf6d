/*
 * Asks the backend for an access key and, on a success result, passes it to AliyunLogger, which
 * persists it and applies it to every registered config. The key's expiration becomes the
 * expiration timestamp.
 */
package app.tracking

import com.brirarix.network.core.HttpResult
import app.api.ApiClient
import com.brirarix.picture.log.AliyunAccessKey

object AccessKeyFetchTask {
    suspend fun run() {
        val result = ApiClient.apiService().fetchAccessKey()
        if (result is HttpResult.Success) {
            // The upload key answered by the backend serves the log store too.
            val key = result.data
            AliyunLogger.updateAccessKey(
                AliyunAccessKey(
                    expirationTime = null,
                    expirationTimestamp = key.expiration,
                    accessKeyId = key.accessKeyId,
                    accessKeySecret = key.accessKeySecret,
                    securityToken = key.securityToken,
                )
            )
        }
        // Runs after both success and non-success results, so the requesting flag is cleared
        // either way.
        AliyunLogger.requestingKey = false
    }
}
