package ads.mediation.adapter

import D.p
import G3.M_2
import G3.S_2
import I4.k_2
import K1.o_2
import K1.s_2
import K1.t_2
import K1.v_2
import K1.w_2
import K1.x_2
import K1.y_2
import K1.z_2
import W4.m_2
import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import c4.F_2
import c4.H_2
import c4.J_2
import c4.N_2
import c4.Z_2
import c4.c0_2
import c4.f0_2
import c4.r0_2
import com.bykv.vk.openvk.api.proto.Caller
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder
import com.brirarix.network.base.IHttpRequestBaseInfo
import com.brirarix.picture.KMApplication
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
import i4.D_2
import i4.K_2
import i4.r_2
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.locks.Lock
import l4.E_2
import l4.G_2
import l4.P_2

/**
 * Shared callback and helper implementation; [id] selects the behaviour that applies
 * to the object held in [delegate].
 */
class AdCallbackAdapter(@JvmField val delegate: Any, @JvmField val id: Int) : B1.c,
    B1.e, B1.f, NativeADUnifiedListener,
    UnifiedInterstitialADListener, NativeExpressMediaListener, RewardVideoADListener,
    SplashADZoomOutListener, M.h, IHttpRequestBaseInfo, T4.e, NativeADEventListener,
    UnifiedBannerADListener, m_2, r_2, g5.a_2 {

    // Variant 1 waits on a latch, every other variant runs work on a single thread.
    constructor(id: Int) : this(
        if (id == 1) CountDownLatch(1) else Executors.newSingleThreadExecutor(),
        id,
    )

    /**
     * This fixes id at 23 for an F_2 delegate.
     */
    constructor(container: F_2) : this(container, 23)

    /**
     * This fixes id at 12 with the image loader as the delegate.
     */
    constructor(imageLoader: p, validator: I2.d) : this(imageLoader, 12)

    /**
     * This fixes id at 20, which i() and g() rely on to find a Lock.
     */
    constructor(lock: Lock) : this(lock, 20)

    companion object {
        @JvmStatic
        fun buildCoilDrawable(
            source: J.j_2?,
            request: O.f,
            key: M.b,
            value: M.c,
        ): O.m_2 {
            // The result is always marked as coming from the memory cache. The disk cache key and
            // the sampled flag come from the cached extras and default to null and false when
            // missing or of another type.
            val bitmap = value.a
            val resources = request.a.getResources()
            val drawable = BitmapDrawable(resources, bitmap)
            val dataSource = F.g_2.MEMORY_CACHE
            val extras = value.b
            val diskCacheKey = extras.get("coil#disk_cache_key") as? String
            val isSampled = (extras.get("coil#is_sampled") as? Boolean) ?: false
            // This is true only when a source is given and its g flag is set.
            val isPlaceholderCached = source != null && source.g
            return O.m_2(drawable, request, dataSource, key, diskCacheKey, isSampled, isPlaceholderCached)
        }
    }

    /**
     * These setters ignore their arguments and return this, so chained calls change nothing;
     * build() only casts the delegate to Z4.b.
     */
    override fun a(list: List<*>): r_2 = this
    override fun b(visibility: i4.m_2): r_2 = this
    override fun build(): i4.s_2 = delegate as Z4.b
    override fun c(additionalAnnotations: j4.h): r_2 = this
    override fun d(kind: Int): r_2 = this
    override fun e(): r_2 = this
    override fun f(): r_2 = this
    override fun h(): r_2 = this
    override fun k(): r_2 = this
    override fun l(value: l4.t_2): r_2 = this
    override fun m(modality: Int): r_2 = this
    override fun o(): r_2 = this
    override fun p(type: X4.y_2): r_2 = this
    override fun q(owner: i4.e): r_2 = this
    override fun r(): r_2 = this
    override fun t(name: G4.f): r_2 = this
    override fun u(): r_2 = this

    /**
     * Each i() must be followed by a matching g(). Both cast the delegate, so they fail unless the
     * adapter was built around a Lock.
     */
    override fun i() = (delegate as Lock).lock()
    override fun g() = (delegate as Lock).unlock()

    /**
     * The id constructor creates the latch with a count of 1, so the first call releases every
     * waiter and later calls have no effect.
     */
    override fun j() {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * Every lookup is a miss.
     */
    override fun c0(key: M.b): M.c? = null

    override fun I(level: Int) {}

    fun resolveClass(javaClass: o4.n): i4.e? {
        // A nested class is found through its outer class's member scope, recursing once per
        // nesting level. If the outer class cannot be resolved, the whole lookup returns null.
        val fqName = javaClass.c()
        val jClass = javaClass.a
        val declaringClass = jClass.getDeclaringClass()
        val outerClass = if (declaringClass != null) o4.n(declaringClass) else null
        if (outerClass != null) {
            val outerDescriptor = resolveClass(outerClass)
            val scope = outerDescriptor?.M()
            val classifier = scope?.b(G4.f.f(jClass.getSimpleName()), q4.b.FROM_JAVA_LOADER)
            return classifier as? i4.e
        }
        // A top-level class is looked up in the package fragment for the parent name; with no
        // fragment the result is null.
        val parent = fqName.e()
        val fragment = G3.w_2.j0((delegate as u4.d).c(parent)) as v4.q?
        var result: i4.e? = null
        if (fragment != null) {
            val resolver = fragment.k.d
            result = resolver.v(G4.f.f(jClass.getSimpleName()), javaClass)
        }
        return result
    }

    /**
     * Runs [block] on the single-thread executor and returns its value or rethrows its failure.
     */
    fun runBlockingCall(block: kotlin.jvm.functions.Function0<*>): Any? {
        // This blocks the caller until the task has run. With one worker thread, calls run one at
        // a time in submission order, and a call made from that worker thread would wait forever.
        // A Failure rethrows its own throwable and any other result type throws F3.e.
        val result = (delegate as ExecutorService).submit(ResultCallable(block)).get() as Result2<*>
        return when (result) {
            is Success -> result.value
            is Failure -> throw result.throwable
            else -> throw F3.e()
        }
    }

    /**
     * Only id 3 renders; it appends to the StringBuilder passed as data and returns Unit. Every
     * other id returns null.
     */
    fun visitClass(klass: l4.x_2, data: Any?): Any? {
        when (id) {
            3 -> {
                val builder = data as StringBuilder
                val renderer = delegate as I4.g_2
                // Kind 4 is rendered as "enum entry" below.
                val isEnumEntry = klass.f0() == 4
                // When renderer.p() is true, annotations, modifiers and the keyword are skipped.
                if (!renderer.p()) {
                    renderer.w(builder, klass, null)
                    val contextReceivers = klass.Q()
                    renderer.A(contextReceivers, builder)
                    if (!isEnumEntry) {
                        val visibility = klass.getVisibility()
                        renderer.f0(visibility, builder)
                    }
                    // Modality is omitted for kind 2 with modality 4 and for kinds accepted by
                    // d0.h.a with modality 1. Every other combination prints it.
                    if ((klass.f0() != 2 || klass.i() != 4) && (!d0.h.a(klass.f0()) || klass.i() != 1)) {
                        val modality = klass.i()
                        renderer.J(builder, modality, I4.g_2.t(klass))
                    }
                    renderer.I(klass, builder)
                    // Each modifier needs both its option in renderer.o() and the matching flag on
                    // the class.
                    renderer.L(builder, renderer.o().contains(I4.h.INNER) && klass.c(), "inner")
                    renderer.L(builder, renderer.o().contains(I4.h.DATA) && klass.s0(), "data")
                    renderer.L(builder, renderer.o().contains(I4.h.INLINE) && klass.isInline(), "inline")
                    renderer.L(builder, renderer.o().contains(I4.h.VALUE) && klass.j(), "value")
                    renderer.L(builder, renderer.o().contains(I4.h.FUN) && klass.V(), "fun")
                    val keyword = if (klass.S()) {
                        "companion object"
                    } else {
                        // The keyword is picked by V.h.b of the kind, not by the raw kind, and an
                        // index outside 0..5 throws F3.e.
                        when (V.h.b(klass.f0())) {
                            0 -> "class"
                            1 -> "interface"
                            2 -> "enum class"
                            3 -> "enum entry"
                            4 -> "annotation class"
                            5 -> "object"
                            else -> throw F3.e()
                        }
                    }
                    builder.append(renderer.G(keyword))
                }
                // A companion object's name is dropped when it equals G4.h.b, unless renderer.s()
                // is set. With option W[30] it is also followed by "of" and the containing
                // declaration's name.
                val isCompanion = J4.f.l(klass)
                val options = renderer.a
                if (!isCompanion) {
                    if (!renderer.p()) {
                        I4.g_2.V(builder)
                    }
                    renderer.N(klass, builder, true)
                } else {
                    if (options.F.a(options, k_2.W[30]) as Boolean) {
                        if (renderer.p()) {
                            builder.append("companion object")
                        }
                        I4.g_2.V(builder)
                        val containingDeclaration = klass.e_4()
                        if (containingDeclaration != null) {
                            builder.append("of ")
                            val name = containingDeclaration.getName()
                            builder.append(renderer.M(name, false))
                        }
                    }
                    if (renderer.s() || klass.getName() != G4.h.b) {
                        if (!renderer.p()) {
                            I4.g_2.V(builder)
                        }
                        val name = klass.getName()
                        builder.append(renderer.M(name, true))
                    }
                }
                // Enum entries get no type parameters, primary constructor, supertype list or
                // constraints.
                if (!isEnumEntry) {
                    val typeParameters = klass.h()
                    renderer.b0(typeParameters, builder, false)
                    renderer.y(klass, builder)
                    // The primary constructor is written only for kinds that d0.h.a rejects and
                    // only when option W[7] is set.
                    if (!d0.h.a(klass.f0())) {
                        if (options.i.a(options, k_2.W[7]) as Boolean) {
                            val primaryConstructor = klass.v()
                            if (primaryConstructor != null) {
                                builder.append(" ")
                                renderer.w(builder, primaryConstructor, null)
                                val constructor = primaryConstructor as l4.s_2
                                val visibility = constructor.getVisibility()
                                renderer.f0(visibility, builder)
                                builder.append(renderer.G("constructor"))
                                val valueParameters = constructor.z()
                                renderer.e0(valueParameters as Collection<*>, primaryConstructor.X(), builder)
                            }
                        }
                    }
                    // Supertypes are skipped when option W[21] is set, when f4.h.E holds for
                    // klass.g(), when there are none, or when the single supertype passes f4.h.x.
                    if (!(options.w.a(options, k_2.W[21]) as Boolean) && !f4.h.E(klass.g())) {
                        val supertypes = klass.m().f()
                        if (!supertypes.isEmpty() &&
                            (supertypes.size != 1 || !f4.h.x(supertypes.iterator().next() as X4.y_2))
                        ) {
                            I4.g_2.V(builder)
                            builder.append(": ")
                            G3.w_2.m0(supertypes as Iterable<*>, builder, ", ", null, null, I4.f(renderer, 2), 60)
                        }
                    }
                    renderer.g0(typeParameters, builder)
                }
                return Unit
            }
            else -> return null
        }
    }

    /**
     * Only id 3 renders here; other ids go to visitFunction, so a constructor is wrapped like any
     * other function.
     */
    fun visitConstructor(constructor: l4.h, data: Any?): Any? {
        when (id) {
            3 -> {
                val builder = data as StringBuilder
                val renderer = delegate as I4.g_2
                renderer.w(builder, constructor, null)
                val options = renderer.a
                val properties = k_2.W
                val visibilityRendered =
                    if ((options.o.a(options, properties[13]) as Boolean) || constructor.U().i() != 2) {
                        val visibility = constructor.getVisibility()
                        renderer.f0(visibility, builder)
                    } else {
                        false
                    }
                renderer.H(constructor, builder)
                val forceKeyword = options.O.a(options, properties[39]) as Boolean
                val isPrimary = constructor.E
                // This equals forceKeyword || !isPrimary || visibilityRendered, so "constructor"
                // is dropped only for a primary constructor whose visibility was not written while
                // the option is off.
                val renderKeyword = !(!forceKeyword && isPrimary && !visibilityRendered)
                if (renderKeyword) {
                    builder.append(renderer.G("constructor"))
                }
                val owner = constructor.e()
                if (options.z.a(options, properties[24]) as Boolean) {
                    // The space is written only after the keyword; without the keyword the owner
                    // name follows the earlier output directly.
                    if (renderKeyword) {
                        builder.append(" ")
                    }
                    renderer.N(owner, builder, true)
                    renderer.b0(constructor.getTypeParameters(), builder, false)
                }
                val valueParameters = constructor.z()
                renderer.e0(valueParameters as Collection<*>, constructor.X(), builder)
                // A secondary constructor gets " : this(...)" listing the primary-constructor
                // parameters whose B0() is false and whose k is null; if none qualify, nothing is
                // appended.
                if ((options.q.a(options, properties[15]) as Boolean) && !isPrimary) {
                    val primaryConstructor = owner.v()
                    if (primaryConstructor != null) {
                        val primaryParameters = (primaryConstructor as l4.s_2).z()
                        val delegatedParameters = ArrayList<Any?>()
                        for (parameter in primaryParameters as Iterable<*>) {
                            val valueParameter = parameter as P_2
                            if (!valueParameter.B0() && valueParameter.k == null) {
                                delegatedParameters.add(parameter)
                            }
                        }
                        if (!delegatedParameters.isEmpty()) {
                            builder.append(" : ")
                            builder.append(renderer.G("this"))
                            builder.append(G3.w_2.n0(delegatedParameters, ", ", "(", ")", I4.d.m, 24))
                        }
                    }
                }
                if (options.z.a(options, k_2.W[24]) as Boolean) {
                    renderer.g0(constructor.getTypeParameters(), builder)
                }
                return Unit
            }
            else -> return visitFunction(constructor, data)
        }
    }

    /**
     * Id 3 renders into the StringBuilder. Any other id returns a new H_2 over the F_2 delegate.
     */
    fun visitFunction(function: i4.s_2, data: Any?): Any? {
        when (id) {
            3 -> {
                renderFunction(function, data as StringBuilder)
                return Unit
            }
            else -> return H_2(delegate as F_2, function)
        }
    }

    fun renderFunction(function: i4.s_2, builder: StringBuilder) {
        val renderer = delegate as I4.g_2
        val nameOnly = renderer.p()
        val options = renderer.a
        // With renderer.p() set, the modifiers, "fun" and type parameters are skipped. The name,
        // value parameters, the U step and the return type are still written.
        if (!nameOnly) {
            val properties = k_2.W
            // Option W[5] suppresses annotations and modifiers, but "fun" is still written.
            if (!(options.g.a(options, properties[5]) as Boolean)) {
                renderer.w(builder, function, null)
                val contextReceivers = function.i0()
                renderer.A(contextReceivers, builder)
                val visibility = function.getVisibility()
                renderer.f0(visibility, builder)
                renderer.K(function, builder)
                if (options.R.a(options, properties[42]) as Boolean) {
                    renderer.I(function, builder)
                }
                renderer.Q(function, builder)
                if (options.R.a(options, properties[42]) as Boolean) {
                    // A modifier is shown unless an overridden function already carries it.
                    val isOperator = if (function.isOperator()) {
                        val overridden = function.f() as Iterable<*>
                        // Option W[38] shows the modifier even when an overridden function already
                        // has it.
                        overridden.none { (it as i4.s_2).isOperator() } ||
                            (options.N.a(options, k_2.W[38]) as Boolean)
                    } else {
                        false
                    }
                    val isInfix = if (function.isInfix()) {
                        val overridden = function.f() as Iterable<*>
                        overridden.none { (it as i4.s_2).isInfix() } ||
                            (options.N.a(options, k_2.W[38]) as Boolean)
                    } else {
                        false
                    }
                    renderer.L(builder, function.u(), "tailrec")
                    renderer.L(builder, function.isSuspend(), "suspend")
                    renderer.L(builder, function.isInline(), "inline")
                    renderer.L(builder, isInfix, "infix")
                    renderer.L(builder, isOperator, "operator")
                } else {
                    // Without option W[42], suspend is the only modifier written here.
                    renderer.L(builder, function.isSuspend(), "suspend")
                }
                renderer.H(function, builder)
                // The two marker comments are written only when renderer.s() is set.
                if (renderer.s()) {
                    if (function.l0()) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }
                    if (function.n0()) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                    }
                }
            }
            builder.append(renderer.G("fun"))
            builder.append(" ")
            val typeParameters = function.getTypeParameters()
            renderer.b0(typeParameters, builder, true)
            renderer.T(function, builder)
        }
        renderer.N(function, builder, true)
        val valueParameters = function.z()
        renderer.e0(valueParameters as Collection<*>, function.X(), builder)
        renderer.U(function, builder)
        val returnType = function.getReturnType()
        val properties = k_2.W
        // Option W[10] drops the return type. With W[9] off, a null type or one f4.h.D matches
        // against f4.m_2.d is omitted; with W[9] on it is always written, as "[NULL]" when null.
        if (!(options.l_3.a(options, properties[10]) as Boolean)) {
            if (!(options.k.a(options, properties[9]) as Boolean) && returnType != null) {
                if (!f4.h.D(returnType, f4.m_2.d)) {
                    builder.append(": ")
                    builder.append(if (returnType == null) "[NULL]" else renderer.W(returnType))
                }
            } else {
                builder.append(": ")
                builder.append(if (returnType == null) "[NULL]" else renderer.W(returnType))
            }
        }
        val typeParameters = function.getTypeParameters()
        renderer.g0(typeParameters, builder)
    }

    fun renderAccessor(accessor: K_2, builder: StringBuilder, kind: String) {
        val renderer = delegate as I4.g_2
        val options = renderer.a
        // Mode 0 writes the kind and " for " followed by the property, mode 1 renders the accessor
        // as a full function, and any other mode writes nothing.
        val mode = (options.G.a(options, k_2.W[31]) as I4.p).ordinal
        if (mode != 0) {
            if (mode == 1) {
                renderFunction(accessor, builder)
            }
        } else {
            renderer.I(accessor, builder)
            builder.append(kind + " for ")
            val property = (accessor as E_2).A0()
            I4.g_2.l(renderer, property, builder)
        }
    }

    override fun S(classId: G4.b): T4.d? {
        val packageFqName = classId.g()
        // Only U4.d fragments are searched and the first non-null class data wins. Null means no
        // fragment of the package had it.
        for (fragment in i4.v_2.i(delegate as i4.H_2, packageFqName) as ArrayList<D_2>) {
            if (fragment is U4.d) {
                val classData = fragment.j.S(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    fun visitProperty(descriptor: G_2, data: Any?): Any? {
        when (id) {
            3 -> {
                val builder = data as StringBuilder
                I4.g_2.l(delegate as I4.g_2, descriptor, builder)
                return Unit
            }
            else -> {
                // Each of u and v counts as one receiver, so the count is 0, 1 or 2. Together with
                // var or val, this picks one of six wrapper classes.
                val receiverCount = (if (descriptor.u != null) 1 else 0) + (if (descriptor.v != null) 1 else 0)
                val isVar = descriptor.g
                val container = delegate as F_2
                if (isVar) {
                    if (receiverCount == 0) {
                        return J_2(container, descriptor)
                    }
                    if (receiverCount == 1) {
                        return c4.L_2(container, descriptor)
                    }
                    if (receiverCount == 2) {
                        return N_2(container, descriptor)
                    }
                } else {
                    if (receiverCount == 0) {
                        return Z_2(container, descriptor)
                    }
                    if (receiverCount == 1) {
                        return c0_2(container, descriptor)
                    }
                    if (receiverCount == 2) {
                        return f0_2(container, descriptor)
                    }
                }
                throw r0_2("Unsupported property: $descriptor")
            }
        }
    }

    override fun n(current: Any?): Iterable<*> {
        val classDescriptor = current as i4.e
        val owner = delegate as h4.n
        val supertypes = classDescriptor.m().f()
        val result = ArrayList<Any?>()
        for (supertype in supertypes as Iterable<X4.y_2>) {
            // A supertype whose classifier is not an i4.e, or for which owner.f returns null, is
            // dropped. The rest keep their declaration order.
            val classifier = supertype.r0().e()
            var found: v4.j_2? = null
            val original = classifier?.a()
            val superClass = original as? i4.e
            if (superClass != null) {
                found = owner.f(superClass)
            }
            if (found != null) {
                result.add(found)
            }
        }
        return result
    }

    @Throws(IOException::class)
    fun readCacheSnapshot(): G.j_2? {
        val editor = delegate as G.c
        val cache = editor.d_3 as G.h
        // b(true) and the lookup run under the cache's monitor, so no other thread holding that
        // lock can run between them. A null from c gives a null result.
        val snapshot = synchronized(cache) {
            editor.b(true)
            cache.c((editor.b as G.d).a)
        }
        return if (snapshot != null) G.j_2(snapshot) else null
    }

    override fun s(
        key: M.b,
        bitmap: Bitmap,
        extras: Map<String, Any>,
    ) {
        // The size is computed before storing so the cache receives it with the entry.
        val size = B0.e.h(bitmap)
        (delegate as M.g_2).c(key, bitmap, extras, size)
    }

    fun findCachedBitmap(
        request: O.f,
        key: M.b,
        size: P.h,
        scale: P.g_2,
    ): M.c? {
        // Nothing is returned when request.n.a is false, even if a matching bitmap is cached.
        if (!request.n.a) return null
        val cache = (delegate as D.p).c.value as M.d?
        val cachedBitmap: M.c?
        if (cache != null) {
            // The strong cache is asked first. The weak cache is read only on a miss and under its
            // own lock, and the first entry whose bitmap is still alive wins.
            var value: M.c? = cache.a.c0(key)
            if (value == null) {
                val weakCache = cache.b
                synchronized(weakCache) {
                    val entries = (weakCache.b as LinkedHashMap<*, *>).get(key) as ArrayList<*>?
                    value = null
                    if (entries != null) {
                        val count = entries.size
                        for (index in 0 until count) {
                            val entry = entries.get(index) as M.f
                            val bitmap = entry.b.get() as Bitmap?
                            val candidate = if (bitmap != null) M.c(bitmap, entry.c) else null
                            if (candidate != null) {
                                value = candidate
                                break
                            }
                        }
                        // Stale references are cleaned up every few lookups.
                        if (weakCache.a++ >= 10) {
                            // The post-increment compares the old count, so cleanup runs once the
                            // counter had already reached 10; lookups that find no entry list for
                            // the key never advance it.
                            weakCache.a()
                        }
                    }
                }
            }
            cachedBitmap = value
        } else {
            cachedBitmap = null
        }
        if (cachedBitmap != null) {
            val dst = cachedBitmap.a
            val srcConfig = dst.getConfig()
            val cacheable: Boolean
            // A null bitmap config is checked as ARGB_8888; if I2.d.c rejects the config the entry
            // is never reused, whatever its size.
            if (I2.d.c(request, srcConfig ?: Bitmap.Config.ARGB_8888)) {
                val isSampled = (cachedBitmap.b.get("coil#is_sampled") as? Boolean) ?: false
                // For size P.h.c a sampled bitmap is never reused.
                if (size == P.h.c) {
                    cacheable = !isSampled
                } else {
                    // When the key records a transformation size, reuse needs it to equal
                    // size.toString() exactly and pixel dimensions are not compared.
                    val requestedSize = key.b.get("coil#transformation_size") as String?
                    if (requestedSize != null) {
                        cacheable = requestedSize == size.toString()
                    } else {
                        val width = dst.getWidth()
                        val height = dst.getHeight()
                        val widthDimension = size.a
                        // A dimension that is not a P.a_2 becomes Int.MAX_VALUE, which the exact
                        // comparison accepts for any bitmap size.
                        val cellWidth = if (widthDimension is P.a_2) widthDimension.e else Int.MAX_VALUE
                        val heightDimension = size.b_3
                        val cellHeight = if (heightDimension is P.a_2) heightDimension.e else Int.MAX_VALUE
                        val multiplier = n0.b.l(width, height, cellWidth, cellHeight, scale)
                        val allowInexact = T.f.a(request)
                        // In the inexact case the multiplier is capped at 1.0 and one dimension
                        // within a pixel is enough: a 200x100 bitmap with multiplier 0.5 scales to
                        // width 100 and matches a 100-wide target. In the exact case both
                        // dimensions must be within one pixel or be Int.MIN_VALUE or
                        // Int.MAX_VALUE, so a cell width of 100 accepts widths 99 to 101.
                        val sizeMatches = if (allowInexact) {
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
                            // When neither dimension matched, the entry is still reused unless an
                            // exact size is required and the multiplier is not exactly 1.0, or the
                            // bitmap was sampled and the multiplier is above 1.0.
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

    fun resolveCacheKey(
        request: O.f,
        data: Any,
        options: O.j_2,
        eventListener: D.d,
    ): M.b? {
        val keyers = (delegate as D.p).g.c
        val count = keyers.size
        var index = 0
        var key: String? = null
        // Keyers are tried in list order. A keyer whose type matches but returns null does not
        // stop the search, and null is returned when none produces a key.
        while (index < count) {
            val entry = keyers.get(index) as kotlin.Pair<*, *>
            val keyer = entry.a as K.b
            if ((entry.b as Class<*>).isAssignableFrom(data.javaClass)) {
                key = keyer.a(data, options)
                if (key != null) {
                    break
                }
            }
            index++
        }
        if (key == null) {
            return null
        }
        val parameters = request.x.a
        val empty = parameters.isEmpty()
        val emptyExtras = G3.F_2.a
        val extras: Map<*, *>
        if (empty) {
            extras = emptyExtras
        } else {
            val map = LinkedHashMap<Any?, Any?>()
            // Only parameters with a non-null memory cache key become extras. When none do, the
            // shared empty map is used.
            for (entry in parameters.entries) {
                val memoryCacheKey = (entry.value as O.k_2).b
                if (memoryCacheKey != null) {
                    map.put(entry.key, memoryCacheKey)
                }
            }
            extras = map
        }
        if (extras.isEmpty()) {
            return M.b(key, emptyExtras)
        }
        val extrasCopy = M_2.D(extras)
        return M.b(key, extrasCopy)
    }

    override fun getAppVersionCode(): String = "250202"

    override fun getAppVersionName(): String = "25.02.02"

    override fun getApplicationContext(): Application = delegate as KMApplication

    override fun isDebug(): Boolean {
        return i5.k_2.P(J2.a_2.g, "default", false)
    }

    override fun isSupportZoomOut(): Boolean = true

    /**
     * Success and failure both count down, so a waiting thread is released whichever way the
     * operation ends.
     */
    override fun onSuccess(arg: Any?) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception?) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onADLoaded(expireTimestamp: Long) {
        S_2.h("onADLoaded expireTimestamp = $expireTimestamp")
        val splashAdHolder = delegate as z_2
        val bridgeBinder = splashAdHolder.b
        if (bridgeBinder != null) {
            val builder = MediationValueSetBuilder.create()
            // The y_2 wrapper is created once, kept in c and reused. It is only created when b is
            // non-null, and click, exposure, dismiss and zoom callbacks do nothing while c is
            // null.
            if (splashAdHolder.c == null) {
                val splashAd = splashAdHolder.a
                val wrapper = y_2()
                wrapper.a = splashAd
                wrapper.c = splashAdHolder
                splashAdHolder.c = wrapper
            }
            builder.add(50005, splashAdHolder.c)
            builder.add(50012, expireTimestamp)
            bridgeBinder.call<Any>(60000, builder.build(), null)
        }
    }

    override fun onADLoaded(list: List<NativeUnifiedADData>?) {
        when (id) {
            4 -> {
                S_2.h("onADLoaded native list = $list list.size = ${list?.size ?: 0}")
                val nativeAdHolder = delegate as K1.h
                val bridgeBinder = nativeAdHolder.b
                // A null list sends nothing to the bridge, while an empty list sends an empty
                // list. Id 4 expects a K1.h delegate and every other id a v_2.
                if (bridgeBinder != null && list != null) {
                    val builder = MediationValueSetBuilder.create()
                    val ads = ArrayList<Any>(list.size)
                    for (data in list) {
                        val ad = K1.j_2()
                        ad.c = false
                        // d_3 is built from the ad object itself, so each wrapper exists before
                        // its data is attached.
                        ad.d_3 = K1.i(ad)
                        ad.a = data
                        ads.add(ad)
                    }
                    builder.add(50015, ads)
                    bridgeBinder.call<Any>(60000, builder.build(), null)
                }
            }
            else -> {
                S_2.h("onADLoaded native list = $list list.size = ${list?.size ?: 0}")
                val nativeAdHolder = delegate as v_2
                val bridgeBinder = nativeAdHolder.d_3
                if (bridgeBinder != null && list != null) {
                    val builder = MediationValueSetBuilder.create()
                    val ads = ArrayList<Any>(list.size)
                    for (data in list) {
                        val ad = s_2()
                        ad.c = false
                        ad.d_3 = K1.r_2(ad)
                        ad.a = data
                        ads.add(ad)
                    }
                    builder.add(50015, ads)
                    bridgeBinder.call<Any>(60000, builder.build(), null)
                }
            }
        }
    }

    override fun onVideoCached() {
        // Id 6 ignores this callback, id 5 expects an o_2 delegate and every other id an x_2.
        when (id) {
            5 -> {
                S_2.h("adn onVideoCached")
                val interstitialAd = delegate as o_2
                val bridgeBinder = interstitialAd.b
                if (bridgeBinder != null) {
                    val builder = MediationValueSetBuilder.create()
                    interstitialAd.a()
                    builder.add(50005, interstitialAd.c)
                    bridgeBinder.call<Any>(60003, builder.build(), null)
                }
            }
            6 -> {}
            else -> {
                S_2.h("adn onVideoCached")
                val rewardAd = delegate as x_2
                val bridgeBinder = rewardAd.b
                if (bridgeBinder != null) {
                    val builder = MediationValueSetBuilder.create()
                    rewardAd.a()
                    builder.add(50005, rewardAd.c)
                    bridgeBinder.call<Any>(60003, builder.build(), null)
                }
            }
        }
    }

    override fun onVideoComplete() {
        S_2.h("adn onVideoComplete")
        // Reward callbacks do nothing until the x_2 delegate's c has been set.
        val reward: w_2? = (delegate as x_2).c
        if (reward != null) {
            val bridgeBinder: Caller? = reward.b_3
            bridgeBinder?.call(60005, null, Void::class.java)
        }
    }

    override fun onVideoComplete(view: NativeExpressADView?) {
        S_2.h("onVideoComplete nativeExpressADView = $view")
        val bridgeBinder: Caller? = (delegate as t_2).b_3
        bridgeBinder?.call(60005, null, Void::class.java)
    }

    override fun onVideoCached(view: NativeExpressADView?) {}

    override fun onADClick() {
        S_2.h("adn onADClick")
        val reward: w_2? = (delegate as x_2).c
        if (reward != null) {
            val bridgeBinder: Caller? = reward.b_3
            bridgeBinder?.call(60004, null, Void::class.java)
        }
    }

    override fun onADClicked() {
        // Each branch casts the delegate to the type its id expects, so an adapter whose id and
        // delegate do not match throws ClassCastException here.
        when (id) {
            5 -> {
                S_2.h("onADClicked")
                val interstitial: K1.n? = (delegate as o_2).c
                if (interstitial != null) {
                    val bridgeBinder: Caller? = interstitial.b_3
                    bridgeBinder?.call(60004, null, Void::class.java)
                }
            }
            6 -> {
                S_2.h("onADClicked")
                val interstitial: K1.p? = (delegate as K1.q).c
                if (interstitial != null) {
                    val bridgeBinder: Caller? = interstitial.b_3
                    bridgeBinder?.call(60004, null, Void::class.java)
                }
            }
            10 -> {
                S_2.h("onADClicked")
                val splashAd: y_2? = (delegate as z_2).c
                if (splashAd != null) {
                    val bridgeBinder: Caller? = splashAd.b_3
                    bridgeBinder?.call(60004, null, Void::class.java)
                }
            }
            17 -> (delegate as U.j_2).notifyOnClickAd()
            18 -> (delegate as U.o_2).notifyOnClickAd()
            else -> {
                val mGMAd: Caller? = (delegate as U.x_2).mGMAd
                mGMAd?.call(1009, null, Void::class.java)
            }
        }
    }

    override fun onADClose() {
        S_2.h("adn onADClose")
        val reward: w_2? = (delegate as x_2).c
        if (reward != null) {
            val bridgeBinder: Caller? = reward.b_3
            bridgeBinder?.call(60006, null, Void::class.java)
        }
    }

    override fun onADClosed() {
        when (id) {
            5 -> {
                S_2.h("onADClose")
                val interstitial: K1.n? = (delegate as o_2).c
                if (interstitial != null) {
                    val bridgeBinder: Caller? = interstitial.b_3
                    bridgeBinder?.call(60006, null, Void::class.java)
                }
            }
            6 -> {
                S_2.h("onADClose")
                val interstitial: K1.p? = (delegate as K1.q).c
                if (interstitial != null) {
                    val bridgeBinder: Caller? = interstitial.b_3
                    bridgeBinder?.call(60006, null, Void::class.java)
                }
            }
            else -> {
                val mGMAd: Caller? = (delegate as U.x_2).mGMAd
                mGMAd?.call(1014, null, Void::class.java)
            }
        }
    }

    override fun onADDismissed() {
        S_2.h("onADDismissed")
        val splashAd: y_2? = (delegate as z_2).c
        if (splashAd != null) {
            val bridgeBinder: Caller? = splashAd.b_3
            bridgeBinder?.call(60013, null, Void::class.java)
        }
    }

    override fun onADError(adError: AdError?) {}

    override fun onADExpose() {}

    override fun onADExposed() {
        when (id) {
            // Id 17 expects a U.j_2 and every other id assumes a U.o_2.
            17 -> (delegate as U.j_2).notifyOnShowAd()
            else -> (delegate as U.o_2).notifyOnShowAd()
        }
    }

    override fun onADExposure() {
        when (id) {
            5 -> {
                S_2.h("onADExposure")
                val interstitial: K1.n? = (delegate as o_2).c
                if (interstitial != null) {
                    val bridgeBinder: Caller? = interstitial.b_3
                    bridgeBinder?.call(60009, null, Void::class.java)
                }
            }
            6 -> {
                S_2.h("onADExposure")
                val interstitial: K1.p? = (delegate as K1.q).c
                if (interstitial != null) {
                    val bridgeBinder: Caller? = interstitial.b_3
                    bridgeBinder?.call(60009, null, Void::class.java)
                }
            }
            10 -> {
                S_2.h("onADExposure")
                val splashAd: y_2? = (delegate as z_2).c
                if (splashAd != null) {
                    val bridgeBinder: Caller? = splashAd.b_3
                    bridgeBinder?.call(60009, null, Void::class.java)
                }
            }
            else -> {
                val mGMAd: Caller? = (delegate as U.x_2).mGMAd
                mGMAd?.call(1008, null, Void::class.java)
            }
        }
    }

    override fun onADLeftApplication() {
        when (id) {
            5 -> {}
            6 -> {
                S_2.h("onADLeftApplication")
                val interstitial: K1.p? = (delegate as K1.q).c
                if (interstitial != null) {
                    val bridgeBinder: Caller? = interstitial.b_3
                    bridgeBinder?.call(60012, null, Void::class.java)
                }
            }
            else -> {
                val mGMAd: Caller? = (delegate as U.x_2).mGMAd
                mGMAd?.call(1016, null, Void::class.java)
            }
        }
    }

    override fun onADLoad() {
        S_2.h("adn onADLoad")
        val rewardAd = delegate as x_2
        val bridgeBinder = rewardAd.b
        if (bridgeBinder != null) {
            val builder = MediationValueSetBuilder.create()
            rewardAd.a()
            builder.add(50005, rewardAd.c)
            bridgeBinder.call<Any>(60000, builder.build(), null)
        }
    }

    override fun onADOpened() {
        when (id) {
            5 -> {}
            else -> {
                S_2.h("onADOpened")
                val interstitial: K1.p? = (delegate as K1.q).c
                if (interstitial != null) {
                    val bridgeBinder: Caller? = interstitial.b_3
                    bridgeBinder?.call(60011, null, Void::class.java)
                }
            }
        }
    }

    override fun onADPresent() {}

    override fun onADReceive() {
        when (id) {
            5 -> {
                S_2.h("adn onADReceive")
                val interstitialAd = delegate as o_2
                val bridgeBinder = interstitialAd.b
                if (bridgeBinder != null) {
                    val builder = MediationValueSetBuilder.create()
                    interstitialAd.a()
                    builder.add(50005, interstitialAd.c)
                    bridgeBinder.call<Any>(60008, builder.build(), null)
                }
            }
            6 -> {
                S_2.h("adn onADReceive")
                val interstitialAd = delegate as K1.q
                val bridgeBinder = interstitialAd.b
                if (bridgeBinder != null) {
                    val builder = MediationValueSetBuilder.create()
                    // As for splash, the wrapper is created on the first receive and reused
                    // afterwards.
                    if (interstitialAd.c == null) {
                        val unifiedAd = interstitialAd.a
                        val wrapper = K1.p()
                        wrapper.a = unifiedAd
                        interstitialAd.c = wrapper
                    }
                    builder.add(50005, interstitialAd.c)
                    bridgeBinder.call<Any>(60008, builder.build(), null)
                }
            }
            else -> {
                val bannerAd = delegate as U.x_2
                // The c flag is shared with onNoAD, so only the first of success or failure is
                // reported and later callbacks are ignored.
                if (!bannerAd.c) {
                    bannerAd.c = true
                    val bannerView = bannerAd.b_3
                    val loader = bannerAd.e
                    if (bannerView != null) {
                        if (loader.d.isClientBidding()) {
                            // Client bidding is checked before multi bidding, and a non-positive
                            // eCPM is reported as 0.0. The price is set only when a view exists,
                            // but success is always reported.
                            val ecpm = bannerView.getECPM()
                            bannerAd.setCpm(if (ecpm > 0) ecpm.toDouble() else 0.0)
                        } else if (loader.d.isMultiBidding()) {
                            bannerAd.setCpmLevel(bannerView.getECPMLevel())
                        }
                    }
                    loader.d.notifyAdSuccess(bannerAd, bannerAd.mGMAd)
                }
            }
        }
    }

    override fun onADShow() {
        S_2.h("adn onADShow")
        val reward: w_2? = (delegate as x_2).c
        if (reward != null) {
            val bridgeBinder: Caller? = reward.b_3
            bridgeBinder?.call(60002, null, Void::class.java)
        }
    }

    override fun onADStatusChanged() {}

    override fun onADTick(millisUntilFinished: Long) {}

    override fun onError(adError: AdError?) {
        S_2.h("adnOnError adError = $adError")
        val rewardAd = delegate as x_2
        val bridgeBinder = rewardAd.b
        if (bridgeBinder != null) {
            val builder = MediationValueSetBuilder.create()
            builder.add(50006, K1.l(adError))
            bridgeBinder.call<Any>(60001, builder.build(), null)
        }
    }

    override fun onNoAD(adError: AdError?) {
        when (id) {
            4 -> {
                S_2.h("onNoAD adError = $adError")
                val nativeAdHolder = delegate as K1.h
                val bridgeBinder = nativeAdHolder.b
                if (bridgeBinder != null) {
                    val builder = MediationValueSetBuilder.create()
                    builder.add(50006, K1.l(adError))
                    bridgeBinder.call<Any>(60001, builder.build(), null)
                }
            }
            5 -> {
                S_2.h("adnOnError adError = $adError")
                val interstitialAd = delegate as o_2
                val bridgeBinder = interstitialAd.b
                if (bridgeBinder != null) {
                    val builder = MediationValueSetBuilder.create()
                    builder.add(50006, K1.l(adError))
                    bridgeBinder.call<Any>(60001, builder.build(), null)
                }
            }
            6 -> {
                S_2.h("adnOnError adError = $adError")
                val interstitialAd = delegate as K1.q
                val bridgeBinder = interstitialAd.b
                if (bridgeBinder != null) {
                    val builder = MediationValueSetBuilder.create()
                    builder.add(50006, K1.l(adError))
                    bridgeBinder.call<Any>(60001, builder.build(), null)
                }
            }
            8 -> {
                S_2.h("onNoAD adError = $adError")
                // Id 8 hands the error to v_2.a instead of building the value set here.
                v_2.a(delegate as v_2, adError)
            }
            10 -> {
                S_2.h("onNoAD adError = $adError")
                val splashAdHolder = delegate as z_2
                val bridgeBinder = splashAdHolder.b
                if (bridgeBinder != null) {
                    val builder = MediationValueSetBuilder.create()
                    builder.add(50006, K1.l(adError))
                    bridgeBinder.call<Any>(60001, builder.build(), null)
                }
            }
            else -> {
                val bannerAd = delegate as U.x_2
                if (!bannerAd.c) {
                    bannerAd.c = true
                    // A null error is reported with code -1 and a fixed message.
                    bannerAd.e.d.notifyAdFailed(
                        if (adError != null) adError.getErrorCode() else -1,
                        if (adError != null) adError.getErrorMsg() else "\u4f4d\u7f6e\u9519\u8bef",
                    )
                }
            }
        }
    }

    override fun onRenderFail() {}

    override fun onRenderSuccess() {}

    override fun onReward(map: Map<String, Any>?) {
        F0.d.x("adn onReward map = ", map)
        val reward: w_2? = (delegate as x_2).c
        if (reward != null) {
            val bridgeBinder: Caller? = reward.b_3
            if (bridgeBinder != null) {
                val builder = MediationValueSetBuilder.create()
                // The map is passed on unchanged, including when it is null.
                builder.add(50010, map)
                bridgeBinder.call(60007, builder.build(), Void::class.java)
            }
        }
    }

    override fun onVideoError(view: NativeExpressADView?, adError: AdError?) {
        S_2.h("onVideoError nativeExpressADView = $view adError = $adError")
        val ad = delegate as t_2
        val bridgeBinder: Caller? = ad.b_3
        if (bridgeBinder != null) {
            val builder = MediationValueSetBuilder.create()
            builder.add(50006, K1.l(adError))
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

    override fun onZoomOut() {
        S_2.h("onZoomOut")
        val splashAd: y_2? = (delegate as z_2).c
        if (splashAd != null) {
            val bridgeBinder: Caller? = splashAd.b_3
            bridgeBinder?.call(60015, null, Void::class.java)
        }
    }

    override fun onZoomOutPlayFinish() {
        S_2.h("onZoomOutPlayFinish")
        val splashAd: y_2? = (delegate as z_2).c
        if (splashAd != null) {
            val bridgeBinder: Caller? = splashAd.b_3
            bridgeBinder?.call(60014, null, Void::class.java)
        }
    }
}
