package app.main

import android.os.Bundle
import android.util.Log
import android.view.SurfaceView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.media3.common.DebugViewProvider
import androidx.media3.common.Format
import androidx.media3.common.Label
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.StreamKey
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.text.Cue
import androidx.media3.common.util.ListenerSet
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheKeyFactory
import app.tracking.AliyunLogCallback
import billing.PurchaseManager
import com.aliyun.sls.android.producer.LogProducerCallback
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.umeng.commonsdk.listener.OnGetOaidListener
import convert.Converter
import app.scope.AppScopes
import app.device.DeviceIds
import kotlinx.coroutines.launch
import network.HttpEventListener
import okhttp3.Call
import okhttp3.EventListener
import app.pay.huawei.VerifyReceiptCoroutine
import app.storage.MmkvStore
import tasks.FailureListener
import tasks.SuccessListener

/**
 * One class serves as many single-method callbacks. Methods that branch on kind give each kind its
 * own behavior; the other methods act the same for every kind.
 */
class MultiCallback(kind: Int) : Converter, OnGetOaidListener, LogProducerCallback, EventListener.Factory, SuccessListener, FailureListener, DoubleFunction, TextInclusionStrategy, VisualTransformation, DebugViewProvider, ListenerSet.Event<Player.Listener>, CacheKeyFactory {
    override fun apply(value: Any?): Any? {
        // Kinds 13 to 27 select a media3 Bundle conversion. Every other kind, including 19,
        // converts a Cue to a binder-based bundle, so value must then be a Cue. A value of the
        // wrong type throws ClassCastException.
        return when (kind) {
            13 -> Label.fromBundle(value as Bundle)
            14 -> (value as Label).toBundle()
            15 -> (value as StreamKey).toBundle()
            16 -> (value as MediaItem.SubtitleConfiguration).toBundle()
            17 -> StreamKey.fromBundle(value as Bundle)
            18 -> MediaItem.SubtitleConfiguration.fromBundle(value as Bundle)
            20 -> Timeline.Window.fromBundle(value as Bundle)
            21 -> Timeline.Period.fromBundle(value as Bundle)
            22 -> Format.fromBundle(value as Bundle)
            23 -> (value as TrackSelectionOverride).toBundle()
            24 -> TrackSelectionOverride.fromBundle(value as Bundle)
            25 -> (value as Tracks.Group).toBundle()
            26 -> Tracks.Group.fromBundle(value as Bundle)
            27 -> Cue.fromBundle(value as Bundle)
            else -> (value as Cue).toBinderBasedBundle()
        }
    }

    override fun invoke(d1: Double): Double {
        // Kinds 5 and 6 have their own functions; every other kind uses Rgb.h.
        return when (kind) {
            5 -> ColorSpaces.a(d1)
            6 -> ColorSpaces.b(d1)
            else -> Rgb.h(d1)
        }
    }

    override fun create(call: Call): EventListener {
        return HttpEventListener()
    }

    override fun filter(text: AnnotatedString): TransformedText {
        return VisualTransformation.Companion.a(text)
    }

    override fun getDebugPreviewSurfaceView(width: Int, height: Int): SurfaceView? {
        return DebugViewProvider.a(width, height)
    }

    override fun isIncluded(position: Rect, bounds: Rect): Boolean {
        // Kinds 8 and 9 have their own strategies; every other kind uses b.
        return when (kind) {
            8 -> TextInclusionStrategy.Companion.c(position, bounds)
            9 -> TextInclusionStrategy.Companion.a(position, bounds)
            else -> TextInclusionStrategy.Companion.b(position, bounds)
        }
    }

    /**
     * Dispatched through a ListenerSet, this tells each player listener that the first frame was
     * rendered.
     */
    override fun invoke(listener: Player.Listener) {
        listener.onRenderedFirstFrame()
    }

    // Selects which of the callbacks this instance acts as
    val kind: Int
    init {
        this.kind = kind
    }

    override fun onCall(resultCode: Int, reqId: String, errorMessage: String, logBytes: Int, compressedBytes: Int) =
        AliyunLogCallback.onCall(resultCode, reqId, errorMessage, logBytes, compressedBytes)

    override fun buildCacheKey(spec: DataSpec): String {
        return CacheKeyFactory.b(spec)
    }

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

    override fun onSuccess(value: Any?) {
        // A null result, or a null purchase list, verifies nothing.
        val result = value as OwnedPurchasesResult?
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
                val params = hashMapOf("receipt" to receipt, "signature" to signature)
                // prepare runs before every launch. Each receipt is verified in its own coroutine
                // and is not awaited, so completion order is not fixed.
                PurchaseManager.prepare()
                AppScopes.scope.launch {
                    VerifyReceiptCoroutine.run(params)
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
