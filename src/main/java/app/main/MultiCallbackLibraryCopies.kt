/*
 * One object answers for several library interfaces at once: Bundle conversion, a double function,
 * a text inclusion test, a visual transformation, a debug view provider, a player listener event
 * and a cache key factory. The constructor's kind picks the branch in the methods that have more
 * than one, while the single-body methods ignore it. No state is kept beyond kind, so an instance
 * can be shared and called in any order.
 */
package app.main

// Decompiled copy of library internals (media3 bundling, Compose colour-space, text and visual
// transformation defaults, media3 cache keys) R8 merged into app.main.MultiCallback, moved out of
// it; the libraries provide their own. Kept out of the build (left-out.txt).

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

class MultiCallbackLibraryCopies(val kind: Int) : Converter, DoubleFunction, TextInclusionStrategy, VisualTransformation, DebugViewProvider, ListenerSet.Event<Player.Listener>, CacheKeyFactory {
    /**
     * Each branch casts value to the type it expects, so a value of another type throws
     * ClassCastException. Any kind not listed, such as 19, 28 or anything below 13, falls to the
     * Cue branch.
     */
    override fun apply(value: Any?): Any? {
        return when (kind) {
            // The fromBundle branches take a Bundle and return the restored object, and the
            // toBundle branches go the other way. For example, kind 14 turns a Label into a Bundle
            // and kind 13 reads one back.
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

    /**
     * Only kinds 5 and 6 have their own branch. Every other kind, including those apply uses, ends
     * in the last one.
     */
    override fun invoke(d1: Double): Double {
        return when (kind) {
            5 -> ColorSpaces.a(d1)
            6 -> ColorSpaces.b(d1)
            else -> Rgb.h(d1)
        }
    }

    /**
     * Every kind gives the same transformation of text.
     */
    override fun filter(text: AnnotatedString): TransformedText {
        return VisualTransformation.Companion.a(text)
    }

    /**
     * The width and height are passed on unchanged.
     */
    override fun getDebugPreviewSurfaceView(width: Int, height: Int): SurfaceView? {
        return DebugViewProvider.a(width, height)
    }

    /**
     * Kinds 8 and 9 each pick their own test, and all other kinds use the third.
     */
    override fun isIncluded(position: Rect, bounds: Rect): Boolean {
        return when (kind) {
            8 -> TextInclusionStrategy.Companion.c(position, bounds)
            9 -> TextInclusionStrategy.Companion.a(position, bounds)
            else -> TextInclusionStrategy.Companion.b(position, bounds)
        }
    }

    /**
     * As a ListenerSet event it calls onRenderedFirstFrame on the listener it is given, whatever
     * the kind.
     */
    override fun invoke(listener: Player.Listener) {
        listener.onRenderedFirstFrame()
    }

    /**
     * Every kind builds the key from spec in the same way.
     */
    override fun buildCacheKey(spec: DataSpec): String {
        return CacheKeyFactory.b(spec)
    }

}
