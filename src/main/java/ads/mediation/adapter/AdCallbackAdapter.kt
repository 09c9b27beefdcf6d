/*
 * Turns callbacks from the GDT ad SDK, the task library and coil image loading into calls on
 * whatever object the adapter wraps, with the integer id choosing which branch runs. An ad
 * callback casts the delegate to a GdtAdLoader, GdtAdHolder or GdtBannerAd, reads its Caller
 * bridge, packs values with MediationValueSetBuilder and calls the bridge with a numeric code.
 * Load callbacks create the loader's holder, and later click, exposure, close and reward callbacks
 * read that holder, so events that arrive before a load report nothing. The image helpers read and
 * write coil's memory cache through the delegate, and the task listeners release a latch. A method
 * whose cast does not match the delegate throws ClassCastException, so each instance may only be
 * registered where its id and delegate fit.
 */
package ads.mediation.adapter

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.config.AppConfig
import coil.EventListener
import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.DecodeUtils
import coil.disk.DiskCache
import coil.key.Keyer
import coil.memory.MemoryCache
import coil.request.ImageRequest
import coil.request.Options
import coil.request.SuccessResult
import coil.size.Dimension
import coil.size.Precision
import coil.size.Scale
import coil.size.Size
import coil.size.ViewSizeResolver
import coil.target.ViewTarget
import com.brirarix.network.base.IHttpRequestBaseInfo
import com.bykv.vk.openvk.api.proto.Caller
import com.bytedance.sdk.openadsdk.mediation.MediationApiLog
import com.bytedance.sdk.openadsdk.mediation.adapter.gdt.GdtAdHolder
import com.bytedance.sdk.openadsdk.mediation.adapter.gdt.GdtAdLoader
import com.bytedance.sdk.openadsdk.mediation.adapter.gdt.GdtAdapterUtils
import com.bytedance.sdk.openadsdk.mediation.adapter.gdt.GdtBannerAd
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder
import com.huawei.hmf.tasks.OnCanceledListener
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.splash.SplashADZoomOutListener
import com.qq.e.comm.util.AdError
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.locks.Lock
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty

/**
 * Shared callback and helper implementation; [id] selects the behaviour that applies
 * to the object held in [delegate].
 *
 * Kinds: 0 single-thread executor ([runBlockingCall]), 1 latch (task listeners), 3 declaration
 * rendering, 4/8 GDT native loads, 5/6 GDT interstitials, 10 GDT splash, 12 image-loader memory
 * cache, 15 the backend client's base info ([IHttpRequestBaseInfo]), 17/18 GDT native-ad events,
 * 20 lock, 23 declaration lookup, other GDT reward and banner callbacks.
 *
 * Parts that were copies of library internals go through the libraries' public API: the image
 * loader's memory cache, keyers and disk cache through coil's `ImageLoader`, `MemoryCache` and
 * `DiskCache.Editor`; declaration rendering and lookup through `kotlin.reflect` (`KClass`,
 * `KFunction`, `KProperty` render themselves and are their own declarations). kotlin-reflect's
 * descriptor copy-builder, class-data finder, supertype walk and Java class resolver have no
 * public counterpart and are left to the library.
 */
class AdCallbackAdapter(@JvmField val delegate: Any, @JvmField val id: Int) :
    OnCanceledListener, OnFailureListener, OnSuccessListener<Any?>, NativeADUnifiedListener,
    UnifiedInterstitialADListener, NativeExpressMediaListener, RewardVideoADListener,
    SplashADZoomOutListener, IHttpRequestBaseInfo, NativeADEventListener,
    UnifiedBannerADListener {

    // Variant 1 waits on a latch, every other variant runs work on a single thread.
    constructor(id: Int) : this(
        if (id == 1) CountDownLatch(1) else Executors.newSingleThreadExecutor(),
        id,
    )

    /**
     * This fixes id at 23 for a class whose declarations are looked up.
     */
    constructor(container: KClass<*>) : this(container, 23)

    /**
     * Fixes id at 12; findCachedBitmap and resolveCacheKey cast the delegate to ImageLoader, while
     * set and readCacheSnapshot need a MemoryCache or DiskCache.Editor delegate passed through the
     * primary constructor instead.
     */
    constructor(imageLoader: ImageLoader) : this(imageLoader, 12)

    /**
     * This fixes id at 20, which lock() and unlock() rely on to find a Lock.
     */
    constructor(lock: Lock) : this(lock, 20)

    /**
     * These helpers use only their arguments, so they work whatever the delegate and id of an
     * instance are.
     */
    companion object {
        // Wraps a memory-cache hit as a SuccessResult whose data source is MEMORY_CACHE. The disk
        // cache key and sampled flag come from the value's extras; an absent or wrongly typed
        // entry gives a null key and false, so a value stored without those extras still builds a
        // result.
        @JvmStatic
        fun buildCoilDrawable(
            isPlaceholderCached: Boolean,
            request: ImageRequest,
            key: MemoryCache.Key,
            value: MemoryCache.Value,
        ): SuccessResult {
            val bitmap = value.bitmap
            val resources = request.context.resources
            // The drawable uses the request context's resources, so its density follows that
            // context rather than the bitmap alone.
            val drawable = BitmapDrawable(resources, bitmap)
            val dataSource = DataSource.MEMORY_CACHE
            val extras = value.extras
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = (extras["coil#is_sampled"] as? Boolean) ?: false
            return SuccessResult(drawable, request, dataSource, key, diskCacheKey, isSampled, isPlaceholderCached)
        }

        /** Whether [request] may be served a bitmap whose size is not exactly the target's. */
        private fun allowInexactSize(request: ImageRequest): Boolean = when (request.precision) {
            Precision.EXACT -> false
            Precision.INEXACT -> true
            // AUTOMATIC allows an inexact size when the request never set its own size resolver,
            // or when the target is an ImageView whose ViewSizeResolver measures that same view. A
            // custom target given an explicit resolver therefore gets false, and findCachedBitmap
            // demands an exact match.
            Precision.AUTOMATIC -> {
                val target = request.target
                val sizeResolver = request.sizeResolver
                request.defined.sizeResolver == null ||
                    (target is ViewTarget<*> && target.view is ImageView &&
                        sizeResolver is ViewSizeResolver<*> && target.view === sizeResolver.view)
            }
        }
    }

    /**
     * Each lock() must be followed by a matching unlock(). Both cast the delegate, so they fail
     * unless the adapter was built around a Lock.
     */
    fun lock() = (delegate as Lock).lock()
    fun unlock() = (delegate as Lock).unlock()

    /**
     * The latch from the secondary constructor starts at one, so whichever of success, failure or
     * cancel arrives first releases every waiter; later countdowns on a latch already at zero
     * change nothing.
     */
    override fun onCanceled() {
        (delegate as CountDownLatch).countDown()
    }

    fun get(key: MemoryCache.Key): MemoryCache.Value? = null

    fun trimMemory(level: Int) {}

    /**
     * Runs [block] on the single-thread executor and returns its value or rethrows its failure.
     */
    fun runBlockingCall(block: () -> Any?): Any? {
        // This blocks the caller until the task has run. With one worker thread, calls run one at
        // a time in submission order, and a call made from that worker thread would wait forever.
        // A Failure rethrows its own throwable and any other result type throws
        // NoWhenBranchMatchedException.
        val result = (delegate as ExecutorService).submit(ResultCallable(block)).get() as Result2
        return when (result) {
            is Success -> result.value
            is Failure -> throw result.throwable
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Only id 3 renders; it appends the class's rendering to the StringBuilder passed as data and
     * returns Unit. Every other id returns null.
     */
    fun visitClass(klass: KClass<*>, data: Any?): Any? = when (id) {
        3 -> {
            (data as StringBuilder).append(klass.toString())
            Unit
        }
        else -> null
    }

    /**
     * Only id 3 renders here; other ids go to visitFunction, so a constructor is handled like any
     * other function.
     */
    fun visitConstructor(constructor: KFunction<*>, data: Any?): Any? = when (id) {
        3 -> {
            (data as StringBuilder).append(constructor.toString())
            Unit
        }
        else -> visitFunction(constructor, data)
    }

    /**
     * Id 3 renders into the StringBuilder. Any other id returns the function itself, the
     * declaration of the class held in [delegate].
     */
    fun visitFunction(function: KFunction<*>, data: Any?): Any? = when (id) {
        3 -> {
            (data as StringBuilder).append(function.toString())
            Unit
        }
        else -> function
    }

    /**
     * Follows the same pattern as visitFunction: id 3 appends the property's rendering and returns
     * Unit, and every other id returns the property itself.
     */
    fun visitProperty(descriptor: KProperty<*>, data: Any?): Any? = when (id) {
        3 -> {
            (data as StringBuilder).append(descriptor.toString())
            Unit
        }
        else -> descriptor
    }

    @Throws(java.io.IOException::class)
    fun readCacheSnapshot(): DiskCache.Snapshot? {
        // Commits the edit and opens a snapshot of the committed entry; null when it is gone.
        return (delegate as DiskCache.Editor).commitAndGet()
    }

    /**
     * Needs a MemoryCache delegate, so an adapter built by the ImageLoader constructor fails the
     * cast here. Setting a key that is already present replaces the earlier value.
     */
    fun set(
        key: MemoryCache.Key,
        bitmap: Bitmap,
        extras: Map<String, Any>,
    ) {
        // The entry goes straight to the cache in the delegate, which computes its size.
        (delegate as MemoryCache)[key] = MemoryCache.Value(bitmap, extras)
    }

    /**
     * Returns the cached value only when it suits this request's size, scale, precision and
     * hardware rules; null tells the caller to load the image again. Example: a cached 200x100
     * bitmap requested at 100x100 with FIT gives a multiplier of 0.5. Under EXACT precision the
     * width differs by 100 pixels and the multiplier is not 1, so the value is rejected. Under
     * INEXACT precision, 100 minus 200 times 0.5 is 0, so it is returned.
     */
    fun findCachedBitmap(
        request: ImageRequest,
        key: MemoryCache.Key,
        size: Size,
        scale: Scale,
    ): MemoryCache.Value? {
        // Nothing is returned when reading the memory cache is disabled, even if a matching bitmap
        // is cached.
        if (!request.memoryCachePolicy.readEnabled) return null
        // The strong cache is asked first and the weak cache on a miss.
        val cachedBitmap = (delegate as ImageLoader).memoryCache?.get(key)
        if (cachedBitmap != null) {
            val dst = cachedBitmap.bitmap
            val srcConfig = dst.config
            val cacheable: Boolean
            // A null bitmap config is checked as ARGB_8888; a hardware bitmap is never reused for
            // a request that does not allow hardware bitmaps, whatever its size.
            if ((srcConfig ?: Bitmap.Config.ARGB_8888) != Bitmap.Config.HARDWARE || request.allowHardware) {
                val isSampled = (cachedBitmap.extras["coil#is_sampled"] as? Boolean) ?: false
                // For the original size a sampled bitmap is never reused.
                if (size == Size.ORIGINAL) {
                    // A sampled bitmap was decoded below its full size, so it cannot stand in for
                    // a request at the original size.
                    cacheable = !isSampled
                } else {
                    val requestedSize = key.extras["coil#transformation_size"]
                    // A transformed bitmap was produced at one size, so it is reused only when the
                    // recorded size string equals the string form of the size asked for now; pixel
                    // arithmetic is skipped.
                    if (requestedSize != null) {
                        cacheable = requestedSize == size.toString()
                    } else {
                        val width = dst.width
                        val height = dst.height
                        // A dimension that is not in pixels becomes Int.MAX_VALUE, which the exact
                        // comparison accepts for any bitmap size.
                        val widthDimension = size.width
                        val cellWidth = if (widthDimension is Dimension.Pixels) widthDimension.px else Int.MAX_VALUE
                        val heightDimension = size.height
                        val cellHeight = if (heightDimension is Dimension.Pixels) heightDimension.px else Int.MAX_VALUE
                        // For FIT the multiplier is the smaller of the two target-to-bitmap
                        // ratios, and for FILL the larger. A 200x100 bitmap into 100x100 gives 0.5
                        // with FIT and 1.0 with FILL.
                        val multiplier = DecodeUtils.computeSizeMultiplier(width, height, cellWidth, cellHeight, scale)
                        val allowInexact = allowInexactSize(request)
                        val sizeMatches = if (allowInexact) {
                            // Capping at 1.0 compares a bitmap smaller than the target at its own
                            // size, not scaled up. Only one dimension has to land within a pixel.
                            // Example: 200x100 into 100x100 with FIT has limit 0.5, and the width
                            // gives 100 minus 100, so it matches.
                            val limit = if (multiplier > 1.0) 1.0 else multiplier
                            Math.abs(cellWidth - width * limit) <= 1.0 ||
                                Math.abs(cellHeight - limit * height) <= 1.0
                        } else {
                            (cellWidth == Int.MIN_VALUE || cellWidth == Int.MAX_VALUE || Math.abs(cellWidth - width) <= 1) &&
                                (cellHeight == Int.MIN_VALUE || cellHeight == Int.MAX_VALUE || Math.abs(cellHeight - height) <= 1)
                        }
                        cacheable = if (sizeMatches) {
                            true
                        } else {
                            // A bitmap that failed the size test is still accepted unless exact
                            // precision needs any scaling, or it would be enlarged while already
                            // sampled. Example: an unsampled 50x50 bitmap for a 100x100 INEXACT
                            // request has multiplier 2.0; the size test fails, but neither
                            // rejection applies, so it is returned. If it were sampled, it would
                            // not be.
                            !((multiplier != 1.0 && !allowInexact) || (multiplier > 1.0 && isSampled))
                        }
                    }
                }
            } else {
                cacheable = false
            }
            if (cacheable) {
                return cachedBitmap
            }
        }
        return null
    }

    /**
     * Builds the memory-cache key for a request, or null when no keyer yields one, and then the
     * result is not cached in memory. Keyers are tried in registration order, and the first whose
     * type accepts the data and returns a non-null string wins.
     */
    @Suppress("UNCHECKED_CAST")
    fun resolveCacheKey(
        request: ImageRequest,
        data: Any,
        options: Options,
        eventListener: EventListener,
    ): MemoryCache.Key? {
        val keyers = (delegate as ImageLoader).components.keyers
        var key: String? = null
        for ((keyer, type) in keyers) {
            if (type.isAssignableFrom(data.javaClass)) {
                // The unchecked cast only holds because the isAssignableFrom test above has
                // matched the keyer's type to the data's class.
                key = (keyer as Keyer<Any>).key(data, options)
                if (key != null) {
                    break
                }
            }
        }
        if (key == null) {
            return null
        }
        // Only parameters with a non-null memory cache key become extras. When none do, the
        // empty map is used.
        val extras = LinkedHashMap<String, String>()
        for ((name, entry) in request.parameters) {
            val memoryCacheKey = entry.memoryCacheKey
            if (memoryCacheKey != null) {
                extras[name] = memoryCacheKey
            }
        }
        // Each transformation adds its cache key, and the size they were applied at is recorded.
        val transformations = request.transformations
        if (transformations.isNotEmpty()) {
            // Example: two transformations add the keys transformation_0 and transformation_1,
            // plus the size entry that findCachedBitmap compares against later requests.
            transformations.forEachIndexed { index, transformation ->
                extras["coil#transformation_$index"] = transformation.cacheKey
            }
            extras["coil#transformation_size"] = options.size.toString()
        }
        if (extras.isEmpty()) {
            // With no parameters and no transformations, the key is just the keyer's string and an
            // empty extras map.
            return MemoryCache.Key(key, emptyMap())
        }
        return MemoryCache.Key(key, extras.toMutableMap())
    }

    /**
     * Fixed values are returned to the network base-info interface; nothing is read from the
     * installed package.
     */
    override fun getAppVersionCode(): String = "250202"

    override fun getAppVersionName(): String = "25.02.02"

    /**
     * Needs an Application delegate, which is the id 15 kind in the class description.
     */
    override fun getApplicationContext(): Application = delegate as Application

    override fun isDebug(): Boolean {
        // Debug mode depends only on the build channel: the channel named default reports true,
        // and every other channel reports false.
        return AppConfig.channel == "default"
    }

    /**
     * Always reports zoom-out support to the splash SDK, whatever the id.
     */
    override fun isSupportZoomOut(): Boolean = true

    override fun onSuccess(result: Any?) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception?) {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * Splash load. Unlike the interstitial holder, the splash holder also gets a loader
     * back-reference. The holder and the expiry timestamp travel together in one value set.
     */
    override fun onADLoaded(expireTimestamp: Long) {
        MediationApiLog.i("onADLoaded expireTimestamp = $expireTimestamp")
        val splashAdHolder = delegate as GdtAdLoader
        val bridgeBinder = splashAdHolder.bridge
        if (bridgeBinder != null) {
            val builder = MediationValueSetBuilder.create()
            // The holder is created once, kept and reused. It is only created when the bridge is
            // non-null, and click, exposure, dismiss and zoom callbacks do nothing while c is
            // null.
            if (splashAdHolder.holder == null) {
                val splashAd = splashAdHolder.ad
                val wrapper = GdtAdHolder()
                wrapper.ad = splashAd
                wrapper.loader = splashAdHolder
                splashAdHolder.holder = wrapper
            }
            builder.add(50005, splashAdHolder.holder)
            builder.add(50012, expireTimestamp)
            bridgeBinder.call<Any>(60000, builder.build(), null)
        }
    }

    /**
     * Ids 4 and other ids differ only in the id given to each ad's own listener: 17 or 18. Every
     * ad in the list gets a new holder with rendered false and a listener that wraps that holder,
     * so its later exposure and click events reach that holder's notify methods.
     */
    override fun onADLoaded(list: List<NativeUnifiedADData>?) {
        when (id) {
            4 -> {
                MediationApiLog.i("onADLoaded native list = $list list.size = ${list?.size ?: 0}")
                val nativeAdHolder = delegate as GdtAdLoader
                val bridgeBinder = nativeAdHolder.bridge
                // A null list sends nothing to the bridge, while an empty list sends an empty
                // list. Id 4 and every other id expect a GdtAdLoader delegate.
                if (bridgeBinder != null && list != null) {
                    val builder = MediationValueSetBuilder.create()
                    // Holders keep the SDK's list order. The list is sized up front, and an empty
                    // input yields an empty list.
                    val ads = ArrayList<Any>(list.size)
                    for (data in list) {
                        val ad = GdtAdHolder()
                        ad.rendered = false
                        ad.listener = AdCallbackAdapter(ad, 17)
                        ad.ad = data
                        ads.add(ad)
                    }
                    builder.add(50015, ads)
                    bridgeBinder.call<Any>(60000, builder.build(), null)
                }
            }
            else -> {
                MediationApiLog.i("onADLoaded native list = $list list.size = ${list?.size ?: 0}")
                val nativeAdHolder = delegate as GdtAdLoader
                val bridgeBinder = nativeAdHolder.bridge
                if (bridgeBinder != null && list != null) {
                    val builder = MediationValueSetBuilder.create()
                    val ads = ArrayList<Any>(list.size)
                    for (data in list) {
                        val ad = GdtAdHolder()
                        ad.rendered = false
                        ad.listener = AdCallbackAdapter(ad, 18)
                        ad.ad = data
                        ads.add(ad)
                    }
                    builder.add(50015, ads)
                    bridgeBinder.call<Any>(60000, builder.build(), null)
                }
            }
        }
    }

    /**
     * In both branches the loader's holder is read only after ensureHolder() has run, and the
     * bridge call does not happen at all when the bridge is null.
     */
    override fun onVideoCached() {
        // Id 6 ignores this callback, id 5 and every other id expect a GdtAdLoader delegate.
        when (id) {
            5 -> {
                MediationApiLog.i("adn onVideoCached")
                val interstitialAd = delegate as GdtAdLoader
                val bridgeBinder = interstitialAd.bridge
                if (bridgeBinder != null) {
                    val builder = MediationValueSetBuilder.create()
                    interstitialAd.ensureHolder()
                    builder.add(50005, interstitialAd.holder)
                    bridgeBinder.call<Any>(60003, builder.build(), null)
                }
            }
            6 -> {}
            else -> {
                MediationApiLog.i("adn onVideoCached")
                val rewardAd = delegate as GdtAdLoader
                val bridgeBinder = rewardAd.bridge
                if (bridgeBinder != null) {
                    val builder = MediationValueSetBuilder.create()
                    rewardAd.ensureHolder()
                    builder.add(50005, rewardAd.holder)
                    bridgeBinder.call<Any>(60003, builder.build(), null)
                }
            }
        }
    }

    /**
     * Reward playback finished. The bridge call passes no value set, and its result is ignored.
     */
    override fun onVideoComplete() {
        MediationApiLog.i("adn onVideoComplete")
        // Reward callbacks do nothing until the loader's holder has been set.
        val reward: GdtAdHolder? = (delegate as GdtAdLoader).holder
        if (reward != null) {
            val bridgeBinder: Caller? = reward.bridge
            bridgeBinder?.call(60005, null, Void::class.java)
        }
    }

    /**
     * The express-view variant reads the bridge straight from a GdtAdHolder delegate rather than
     * through a loader's holder.
     */
    override fun onVideoComplete(view: NativeExpressADView?) {
        MediationApiLog.i("onVideoComplete nativeExpressADView = $view")
        val bridgeBinder: Caller? = (delegate as GdtAdHolder).bridge
        bridgeBinder?.call(60005, null, Void::class.java)
    }

    override fun onVideoCached(view: NativeExpressADView?) {}

    override fun onADClick() {
        MediationApiLog.i("adn onADClick")
        val reward: GdtAdHolder? = (delegate as GdtAdLoader).holder
        if (reward != null) {
            val bridgeBinder: Caller? = reward.bridge
            bridgeBinder?.call(60004, null, Void::class.java)
        }
    }

    /**
     * Ids 5, 6 and 10 report through the loader holder's bridge, ids 17 and 18 notify the native
     * holder, and any id not listed is treated as a banner that reports through mGMAd with its own
     * code.
     */
    override fun onADClicked() {
        when (id) {
            5 -> {
                MediationApiLog.i("onADClicked")
                val interstitial: GdtAdHolder? = (delegate as GdtAdLoader).holder
                if (interstitial != null) {
                    val bridgeBinder: Caller? = interstitial.bridge
                    bridgeBinder?.call(60004, null, Void::class.java)
                }
            }
            6 -> {
                MediationApiLog.i("onADClicked")
                val interstitial: GdtAdHolder? = (delegate as GdtAdLoader).holder
                if (interstitial != null) {
                    val bridgeBinder: Caller? = interstitial.bridge
                    bridgeBinder?.call(60004, null, Void::class.java)
                }
            }
            10 -> {
                MediationApiLog.i("onADClicked")
                val splashAd: GdtAdHolder? = (delegate as GdtAdLoader).holder
                if (splashAd != null) {
                    val bridgeBinder: Caller? = splashAd.bridge
                    bridgeBinder?.call(60004, null, Void::class.java)
                }
            }
            17 -> (delegate as GdtAdHolder).notifyOnClickAd()
            18 -> (delegate as GdtAdHolder).notifyOnClickAd()
            else -> {
                val mGMAd: Caller? = (delegate as GdtBannerAd).mGMAd
                mGMAd?.call(1009, null, Void::class.java)
            }
        }
    }

    /**
     * Reward close is sent only once a holder exists and it has a bridge; otherwise it is dropped.
     */
    override fun onADClose() {
        MediationApiLog.i("adn onADClose")
        val reward: GdtAdHolder? = (delegate as GdtAdLoader).holder
        if (reward != null) {
            val bridgeBinder: Caller? = reward.bridge
            bridgeBinder?.call(60006, null, Void::class.java)
        }
    }

    /**
     * Ids 5 and 6 report the close through the holder's bridge; any other id is handled as a
     * banner through mGMAd.
     */
    override fun onADClosed() {
        when (id) {
            5 -> {
                MediationApiLog.i("onADClose")
                val interstitial: GdtAdHolder? = (delegate as GdtAdLoader).holder
                if (interstitial != null) {
                    val bridgeBinder: Caller? = interstitial.bridge
                    bridgeBinder?.call(60006, null, Void::class.java)
                }
            }
            6 -> {
                MediationApiLog.i("onADClose")
                val interstitial: GdtAdHolder? = (delegate as GdtAdLoader).holder
                if (interstitial != null) {
                    val bridgeBinder: Caller? = interstitial.bridge
                    bridgeBinder?.call(60006, null, Void::class.java)
                }
            }
            else -> {
                val mGMAd: Caller? = (delegate as GdtBannerAd).mGMAd
                mGMAd?.call(1014, null, Void::class.java)
            }
        }
    }

    /**
     * Splash dismissal goes through the holder created in onADLoaded, so a dismissal before a
     * successful load reports nothing.
     */
    override fun onADDismissed() {
        MediationApiLog.i("onADDismissed")
        val splashAd: GdtAdHolder? = (delegate as GdtAdLoader).holder
        if (splashAd != null) {
            val bridgeBinder: Caller? = splashAd.bridge
            bridgeBinder?.call(60013, null, Void::class.java)
        }
    }

    override fun onADError(adError: AdError?) {}

    override fun onADExpose() {}

    override fun onADExposed() {
        when (id) {
            // Ids 17 and 18 are the native-ad event listeners; the delegate is the ad holder.
            17 -> (delegate as GdtAdHolder).notifyOnShowAd()
            else -> (delegate as GdtAdHolder).notifyOnShowAd()
        }
    }

    /**
     * Exposure follows the same split as onADClicked for ids 5, 6 and 10; every other id goes to
     * the banner's mGMAd, including 17 and 18, which this callback does not single out.
     */
    override fun onADExposure() {
        when (id) {
            5 -> {
                MediationApiLog.i("onADExposure")
                val interstitial: GdtAdHolder? = (delegate as GdtAdLoader).holder
                if (interstitial != null) {
                    val bridgeBinder: Caller? = interstitial.bridge
                    bridgeBinder?.call(60009, null, Void::class.java)
                }
            }
            6 -> {
                MediationApiLog.i("onADExposure")
                val interstitial: GdtAdHolder? = (delegate as GdtAdLoader).holder
                if (interstitial != null) {
                    val bridgeBinder: Caller? = interstitial.bridge
                    bridgeBinder?.call(60009, null, Void::class.java)
                }
            }
            10 -> {
                MediationApiLog.i("onADExposure")
                val splashAd: GdtAdHolder? = (delegate as GdtAdLoader).holder
                if (splashAd != null) {
                    val bridgeBinder: Caller? = splashAd.bridge
                    bridgeBinder?.call(60009, null, Void::class.java)
                }
            }
            else -> {
                val mGMAd: Caller? = (delegate as GdtBannerAd).mGMAd
                mGMAd?.call(1008, null, Void::class.java)
            }
        }
    }

    /**
     * Id 5 ignores leaving the app, id 6 reports it through the holder, and any other id reports
     * it through the banner's mGMAd.
     */
    override fun onADLeftApplication() {
        when (id) {
            5 -> {}
            6 -> {
                MediationApiLog.i("onADLeftApplication")
                val interstitial: GdtAdHolder? = (delegate as GdtAdLoader).holder
                if (interstitial != null) {
                    val bridgeBinder: Caller? = interstitial.bridge
                    bridgeBinder?.call(60012, null, Void::class.java)
                }
            }
            else -> {
                val mGMAd: Caller? = (delegate as GdtBannerAd).mGMAd
                mGMAd?.call(1016, null, Void::class.java)
            }
        }
    }

    /**
     * Reward load: the holder is read only after ensureHolder(), and it is sent with the load
     * code.
     */
    override fun onADLoad() {
        MediationApiLog.i("adn onADLoad")
        val rewardAd = delegate as GdtAdLoader
        val bridgeBinder = rewardAd.bridge
        if (bridgeBinder != null) {
            val builder = MediationValueSetBuilder.create()
            rewardAd.ensureHolder()
            builder.add(50005, rewardAd.holder)
            bridgeBinder.call<Any>(60000, builder.build(), null)
        }
    }

    /**
     * Id 5 ignores the open event; every other id reports it through the loader's holder, provided
     * a holder exists.
     */
    override fun onADOpened() {
        when (id) {
            5 -> {}
            else -> {
                MediationApiLog.i("onADOpened")
                val interstitial: GdtAdHolder? = (delegate as GdtAdLoader).holder
                if (interstitial != null) {
                    val bridgeBinder: Caller? = interstitial.bridge
                    bridgeBinder?.call(60011, null, Void::class.java)
                }
            }
        }
    }

    override fun onADPresent() {}

    /**
     * Ids 5 and 6 send the same code but build the holder differently: 6 wraps the loader's ad
     * itself and sets no loader back-reference. Every other id is treated as a banner and reports
     * success to bidding at most once.
     */
    override fun onADReceive() {
        when (id) {
            5 -> {
                MediationApiLog.i("adn onADReceive")
                val interstitialAd = delegate as GdtAdLoader
                val bridgeBinder = interstitialAd.bridge
                if (bridgeBinder != null) {
                    val builder = MediationValueSetBuilder.create()
                    interstitialAd.ensureHolder()
                    builder.add(50005, interstitialAd.holder)
                    bridgeBinder.call<Any>(60008, builder.build(), null)
                }
            }
            6 -> {
                MediationApiLog.i("adn onADReceive")
                val interstitialAd = delegate as GdtAdLoader
                val bridgeBinder = interstitialAd.bridge
                if (bridgeBinder != null) {
                    val builder = MediationValueSetBuilder.create()
                    if (interstitialAd.holder == null) {
                        val unifiedAd = interstitialAd.ad
                        val wrapper = GdtAdHolder()
                        wrapper.ad = unifiedAd
                        interstitialAd.holder = wrapper
                    }
                    builder.add(50005, interstitialAd.holder)
                    bridgeBinder.call<Any>(60008, builder.build(), null)
                }
            }
            else -> {
                val bannerAd = delegate as GdtBannerAd
                // The reported flag is shared with onNoAD, so only the first of success or failure is
                // reported and later callbacks are ignored.
                if (!bannerAd.reported) {
                    bannerAd.reported = true
                    val bannerView = bannerAd.bannerView
                    val loader = bannerAd.loader
                    if (bannerView != null) {
                        // Client bidding takes the view's ECPM as the price, with a non-positive
                        // value recorded as 0.0; for example, -1 becomes 0.0. Multi-bidding
                        // records the ECPM level instead. With neither mode, or no banner view, no
                        // price is set.
                        if (loader.bidding.isClientBidding()) {
                            val ecpm = bannerView.getECPM()
                            bannerAd.setCpm(if (ecpm > 0) ecpm.toDouble() else 0.0)
                        } else if (loader.bidding.isMultiBidding()) {
                            bannerAd.setCpmLevel(bannerView.getECPMLevel())
                        }
                    }
                    // Success is reported even when there is no banner view, so bidding always
                    // hears back after the first receive.
                    loader.bidding.notifyAdSuccess(bannerAd, bannerAd.mGMAd)
                }
            }
        }
    }

    override fun onADShow() {
        MediationApiLog.i("adn onADShow")
        val reward: GdtAdHolder? = (delegate as GdtAdLoader).holder
        if (reward != null) {
            val bridgeBinder: Caller? = reward.bridge
            bridgeBinder?.call(60002, null, Void::class.java)
        }
    }

    override fun onADStatusChanged() {}

    override fun onADTick(millisUntilFinished: Long) {}

    /**
     * Reward load failure. The possibly null AdError is converted by GdtAdapterUtils.error and
     * sent with the failure code.
     */
    override fun onError(adError: AdError?) {
        MediationApiLog.i("adnOnError adError = $adError")
        val rewardAd = delegate as GdtAdLoader
        val bridgeBinder = rewardAd.bridge
        if (bridgeBinder != null) {
            val builder = MediationValueSetBuilder.create()
            builder.add(50006, GdtAdapterUtils.error(adError))
            bridgeBinder.call<Any>(60001, builder.build(), null)
        }
    }

    /**
     * Ids 4, 5, 6 and 10 send the same failure value set and differ only in log text, id 8
     * delegates to GdtAdLoader, and any other id is treated as a banner.
     */
    override fun onNoAD(adError: AdError?) {
        when (id) {
            4 -> {
                MediationApiLog.i("onNoAD adError = $adError")
                val nativeAdHolder = delegate as GdtAdLoader
                val bridgeBinder = nativeAdHolder.bridge
                if (bridgeBinder != null) {
                    val builder = MediationValueSetBuilder.create()
                    builder.add(50006, GdtAdapterUtils.error(adError))
                    bridgeBinder.call<Any>(60001, builder.build(), null)
                }
            }
            5 -> {
                MediationApiLog.i("adnOnError adError = $adError")
                val interstitialAd = delegate as GdtAdLoader
                val bridgeBinder = interstitialAd.bridge
                if (bridgeBinder != null) {
                    val builder = MediationValueSetBuilder.create()
                    builder.add(50006, GdtAdapterUtils.error(adError))
                    bridgeBinder.call<Any>(60001, builder.build(), null)
                }
            }
            6 -> {
                MediationApiLog.i("adnOnError adError = $adError")
                val interstitialAd = delegate as GdtAdLoader
                val bridgeBinder = interstitialAd.bridge
                if (bridgeBinder != null) {
                    val builder = MediationValueSetBuilder.create()
                    builder.add(50006, GdtAdapterUtils.error(adError))
                    bridgeBinder.call<Any>(60001, builder.build(), null)
                }
            }
            8 -> {
                MediationApiLog.i("onNoAD adError = $adError")
                // Id 8 hands the error to GdtAdLoader.notifyNoAd instead of building the value set here.
                GdtAdLoader.notifyNoAd(delegate as GdtAdLoader, adError)
            }
            10 -> {
                MediationApiLog.i("onNoAD adError = $adError")
                val splashAdHolder = delegate as GdtAdLoader
                val bridgeBinder = splashAdHolder.bridge
                if (bridgeBinder != null) {
                    val builder = MediationValueSetBuilder.create()
                    builder.add(50006, GdtAdapterUtils.error(adError))
                    bridgeBinder.call<Any>(60001, builder.build(), null)
                }
            }
            else -> {
                val bannerAd = delegate as GdtBannerAd
                if (!bannerAd.reported) {
                    bannerAd.reported = true
                    // A null AdError is reported as code -1 with a fixed message, so bidding
                    // always receives a code and a text.
                    bannerAd.loader.bidding.notifyAdFailed(
                        if (adError != null) adError.getErrorCode() else -1,
                        if (adError != null) adError.getErrorMsg() else "\u4f4d\u7f6e\u9519\u8bef",
                    )
                }
            }
        }
    }

    override fun onRenderFail() {}

    override fun onRenderSuccess() {}

    /**
     * The reward map is forwarded unchanged, including null, but only when both the holder and its
     * bridge exist.
     */
    override fun onReward(map: Map<String, Any>?) {
        MediationApiLog.i("adn onReward map = $map")
        val reward: GdtAdHolder? = (delegate as GdtAdLoader).holder
        if (reward != null) {
            val bridgeBinder: Caller? = reward.bridge
            if (bridgeBinder != null) {
                val builder = MediationValueSetBuilder.create()
                builder.add(50010, map)
                bridgeBinder.call(60007, builder.build(), Void::class.java)
            }
        }
    }

    /**
     * Express video error. The error is converted like load failures but sent to the ad holder's
     * bridge with a video-error code.
     */
    override fun onVideoError(view: NativeExpressADView?, adError: AdError?) {
        MediationApiLog.i("onVideoError nativeExpressADView = $view adError = $adError")
        val ad = delegate as GdtAdHolder
        val bridgeBinder: Caller? = ad.bridge
        if (bridgeBinder != null) {
            val builder = MediationValueSetBuilder.create()
            builder.add(50006, GdtAdapterUtils.error(adError))
            bridgeBinder.call(60010, builder.build(), Void::class.java)
        }
    }

    override fun onVideoInit(view: NativeExpressADView?) {}

    override fun onVideoLoading(view: NativeExpressADView?) {}

    override fun onVideoPageClose(view: NativeExpressADView?) {}

    override fun onVideoPageOpen(view: NativeExpressADView?) {}

    override fun onVideoPause(view: NativeExpressADView?) {}

    override fun onVideoReady(view: NativeExpressADView?, duration: Long) {}

    override fun onVideoStart(view: NativeExpressADView?) {}

    /**
     * Both zoom-out callbacks report through the splash holder and do nothing before onADLoaded
     * has created it.
     */
    override fun onZoomOut() {
        MediationApiLog.i("onZoomOut")
        val splashAd: GdtAdHolder? = (delegate as GdtAdLoader).holder
        if (splashAd != null) {
            val bridgeBinder: Caller? = splashAd.bridge
            bridgeBinder?.call(60015, null, Void::class.java)
        }
    }

    override fun onZoomOutPlayFinish() {
        MediationApiLog.i("onZoomOutPlayFinish")
        val splashAd: GdtAdHolder? = (delegate as GdtAdLoader).holder
        if (splashAd != null) {
            val bridgeBinder: Caller? = splashAd.bridge
            bridgeBinder?.call(60014, null, Void::class.java)
        }
    }
}
