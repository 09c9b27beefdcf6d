package app.main

import android.util.Log
import app.tracking.AliyunLogCallback
import com.aliyun.sls.android.producer.LogProducerCallback
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.umeng.commonsdk.listener.OnGetOaidListener
import app.scope.AppScopes
import app.device.DeviceIds
import kotlinx.coroutines.launch
import network.HttpEventListener
import okhttp3.Call
import okhttp3.EventListener
import app.pay.huawei.verifyReceiptCoroutine
import app.storage.MmkvStore

/**
 * One class serves as many single-method callbacks. Methods that branch on kind give each kind its
 * own behavior; the other methods act the same for every kind. The media3, Compose text/colour-space
 * and cache-key callbacks R8 merged in here are library code: they are kept, moved out, in
 * MultiCallbackLibraryCopies.kt.
 */
class MultiCallback(kind: Int) : OnGetOaidListener, LogProducerCallback, EventListener.Factory, OnSuccessListener<OwnedPurchasesResult?>, OnFailureListener {
    override fun create(call: Call): EventListener {
        return HttpEventListener()
    }


    // Selects which of the callbacks this instance acts as
    val kind: Int
    init {
        this.kind = kind
    }

    override fun onCall(resultCode: Int, reqId: String, errorMessage: String, logBytes: Int, compressedBytes: Int) =
        AliyunLogCallback.onCall(resultCode, reqId, errorMessage, logBytes, compressedBytes)

    override fun onGetOaid(oaid: String?) {
        // The in-memory oaid is always replaced, even with null. Only a non-empty value is
        // persisted, so an earlier stored oaid is not overwritten with nothing.
        DeviceIds.oaid = oaid
        if (!oaid.isNullOrEmpty()) {
            MmkvStore.mmkv.putString("user_oaid", oaid)
        }
        Log.d("Device", "Set oaid=$oaid")

        android.util.Log.i("Umeng", "Oaid=$oaid")
    }

    override fun onSuccess(value: OwnedPurchasesResult?) {
        // A null result, or a null purchase list, verifies nothing.
        val result = value
        Log.e("CG", "checkHistoryPurchases 24 : $result")
        if (result?.inAppPurchaseDataList != null) {
            val size = result.inAppPurchaseDataList.size
            for (i in 0 until size) {
                Log.e("CG", "checkHistoryPurchases 29 : $i")
                val receipt = result.inAppPurchaseDataList[i]
                // Signatures are read by the same index as receipts, so the two lists must be
                // parallel and at least equally long.
                val signature = result.inAppSignature[i]
                Log.e("CG", "checkHistoryPurchases 32")
                val params = hashMapOf<String, String?>("receipt" to receipt, "signature" to signature)
                // Each receipt is verified in its own coroutine and is not awaited, so completion
                // order is not fixed.
                AppScopes.scope.launch {
                    verifyReceiptCoroutine(params)
                }
            }
        }
    }

    override fun onFailure(e: Exception?) {
        if (e is IapApiException) {
            e.status
            e.statusCode
        }
    }
}
