/*
 * Reacts to each log upload result: an unauthorized or invalid-parameters code starts an
 * access-key fetch on the app's scope, and any code other than OK is logged as a warning with its
 * request id and byte counts.
 */
package app.tracking

import android.util.Log
import app.scope.AppScopes
import com.aliyun.sls.android.producer.LogProducerCallback
import com.aliyun.sls.android.producer.LogProducerResult
import kotlinx.coroutines.launch

/**
 * The result of each upload of the event log producer ([AliyunLogger]); kind 1 of
 * app.main.MultiCallback, which hands its onCall here.
 */
object AliyunLogCallback : LogProducerCallback {
    override fun onCall(resultCode: Int, reqId: String, errorMessage: String, logBytes: Int, compressedBytes: Int) {
        val code = LogProducerResult.fromInt(resultCode)
        if (code == LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED || code == LogProducerResult.LOG_PRODUCER_PARAMETERS_INVALID){
            // requestingKey is set before the launch and is not reset here, so later failing
            // uploads start no second fetch while it stays true.
            if (!AliyunLogger.requestingKey) {
                Log.d("Tracking", "Request access key")
                AliyunLogger.requestingKey = true
                AppScopes.scope.launch {
                    AccessKeyFetchTask.run()
                }
            }
        }
        if (code != LogProducerResult.LOG_PRODUCER_OK) {
            Log.w("AliyunSls", "阿里云log上报失败: code=($resultCode) || req=($reqId) || msg=($errorMessage) | bytes=($logBytes) || compressed=($compressedBytes)")
        }
    }
}
