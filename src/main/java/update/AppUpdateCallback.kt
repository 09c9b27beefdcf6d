/*
 * Logs each result the Huawei update SDK reports for an update check; the companion holds the one
 * shared callback.
 */
package update

import android.content.Intent
import android.util.Log
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack
import com.huawei.updatesdk.service.otaupdate.UpdateKey
import com.huawei.updatesdk.service.otaupdate.UpdateStatusCode

/**
 * Receives the result of the Huawei AppGallery update check started by MainActivity and logs it.
 */
class AppUpdateCallback private constructor() : CheckUpdateCallBack {
    override fun onUpdateInfo(intent: Intent?) {
        // A null intent or missing status becomes -1 before the comparison.
        val status = intent?.getIntExtra(UpdateKey.STATUS, -1) ?: -1
        if (status == UpdateStatusCode.HAS_UPGRADE_INFO) {
            Log.i(TAG, "update available")
        } else {
            // The fail code reads -1 when the extra is absent and null when the intent is null.
            Log.i(TAG, "no update, status $status, fail ${intent?.getIntExtra(UpdateKey.FAIL_CODE, -1)}")
        }
    }

    override fun onMarketInstallInfo(intent: Intent?) {
        Log.i(TAG, "market install info")
    }

    override fun onMarketStoreError(responseCode: Int) {
        Log.w(TAG, "market store error $responseCode")
    }

    override fun onUpdateStoreError(responseCode: Int) {
        Log.w(TAG, "update store error $responseCode")
    }

    companion object {
        private const val TAG = "AppUpdate"
        /**
         * With the constructor private, this is the only instance callers can pass to the SDK.
         */
        val instance = AppUpdateCallback()
    }
}
