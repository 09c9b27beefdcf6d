package picture.util

import android.os.SystemClock

import androidx.compose.ui.unit.Dp

import annotations.AnnotationDescriptor
import annotations.Annotations

import attributes.TypeAttributes

import callbacks.Callback

import ads.mediation.adapter.Failure
import defaults.Defaults

import drawing.Drawer
import drawing.StrokeDrawer

import geometry.PathFlattener
import geometry.PathStyle

import graphics.Transform

import metrics.Metrics

import names.FqName

import pairs.StopsPair

import paths.LinePath
import paths.ShapePath

import requests.RequestHandler

import types.TypeEntry

import winding.WindingStyle

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object MiscUtils {
    /**
     * Identical references, including two nulls, compare equal. Null sorts before any value.
     */
    @JvmStatic
    fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int = when {
        a === b -> 0
        a==null ->-1
        b==null ->1
        else ->a.compareTo(b)
    }

    /**
     * 拷贝输入流到输出流
     * @param inputStream InputStream
     * @param outputStream OutputStream
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copyStream(inputStream: InputStream, outputStream: OutputStream) {
        // Copies until read returns -1. A read of 0 bytes writes nothing and the loop continues.
        // Neither stream is closed here.
        val buffer = ByteArray(8192)
        var len = inputStream.read(buffer)
        while (len >= 0) {
            outputStream.write(buffer, 0, len)
            len = inputStream.read(buffer)
        }
    }
    @JvmStatic
    fun Throwable.wrapException() = Failure(this)

    @JvmStatic
    fun throwIfFailure(a: Any?) {
        if (a is Failure) {
            throw a.exception
        }
    }
    @JvmField
    var publicKey =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB"
    @JvmField
    var timeSynced = false
    @JvmField
    var timeOffset = 0L
    @JvmField
    var baseElapsedTime: Long = 0

    /**
     * With no base set (0) this uses the wall clock. Otherwise it counts from the elapsed-realtime
     * base, so wall-clock changes don't affect it. With offset 1000, base 5000 ms and now 8500 ms
     * it gives 1003, because the division drops the remaining 500 ms.
     */
    @JvmStatic
    fun currentTimeSeconds() =
        if (0L == baseElapsedTime) {
            System.currentTimeMillis() / 1000
        } else {
            timeOffset + (SystemClock.elapsedRealtime() - baseElapsedTime) / 1000
        }

    @JvmField
    var pendingList: List<*>? = null
    @JvmStatic
    fun Annotations.findByFqName(fqName: FqName): AnnotationDescriptor? = find { it.fqName == fqName }
    @JvmStatic
    fun Annotations.hasAnnotation(fqName: FqName) =
        findAnnotation(fqName) != null

    /**
     * On a tie, a is returned.
     */
    @JvmStatic
    fun maxDp(a: Dp, b: Dp): Comparable<Dp> = if (a < b) b else a
    /**
     * The fill, merged, outline and text factories pass modes 0, 1, 2 and 3 to Drawer.
     */
    @JvmStatic
    fun createFillDrawer(path: ShapePath, transform: Transform): Drawer {
        val cache = PathFlattener.flatten(path, transform, 1f, PathStyle.FILL, false)
        return Drawer(cache, 0)
    }
    @JvmStatic
    fun createStrokedDrawer(path: LinePath, transform: Transform, trueBold: Boolean): StrokeDrawer {
        // Bold widens the stroke by Metrics.boldScale().
        val widthMultiplier = if (trueBold) Metrics.boldScale() else 1f
        val cache = PathFlattener.flatten(path, transform, widthMultiplier, PathStyle.STROKE, false)
        return StrokeDrawer(cache)
    }
    @JvmStatic
    fun mergePathStops(
        path: ShapePath,
        transform: Transform,
        windingType: Int,
    ): Drawer {
        val fillType = WindingStyle().apply {
            this.windingType = windingType
        }
        val cache = PathFlattener.flatten(path, transform, 1f, fillType, false)
        for (i in 0 until cache.size) {
            var (cur, outCur) = cache[i]
            val inStops = cur
            val outStops = outCur
            if (inStops != null && outStops != null) {
                if (inStops.positions.size != outStops.positions.size) {
                    // resample both sides onto the sorted union of their stop positions
                    val stopTemps = FloatArray(inStops.positions.size + outStops.positions.size)
                    inStops.positions.copyInto(
                        stopTemps, 0, 0, inStops.positions.size,
                    )
                    outStops.positions.copyInto(
                        stopTemps, inStops.positions.size, 0, outStops.positions.size,
                    )
                    stopTemps.sort()
                    // NaN equals nothing, so the first sorted value is always kept. Dedup relies
                    // on the sort placing equal values next to each other.
                    var next = Float.NaN
                    var outCount = 0
                    for (j in stopTemps.indices) {
                        val index = stopTemps[j]
                        if (index != next) {
                            stopTemps[outCount++] = stopTemps[j]
                            next = stopTemps[j]
                        }
                    }
                    val commonStops = stopTemps.copyOfRange(0, outCount)
                    cur = inStops.resample(commonStops)
                    outCur = outStops.resample(commonStops)
                    cache[i] = StopsPair(cur, outCur)
                }
            }
        }
        return Drawer(cache, 1)
    }

    @JvmStatic
    fun createOutlineDrawer(path: LinePath, transform: Transform): Drawer {
        val cache = PathFlattener.flatten(path, transform, 1f, PathStyle.OUTLINE, false)
        return Drawer(cache, 2)
    }

    @JvmStatic
    fun createTextDrawer(path: ShapePath, transform: Transform): Drawer {
        val cache = PathFlattener.flatten(path, transform, Metrics.boldScale(), PathStyle.TEXT, true)
        return Drawer(cache, 3)
    }
    /**
     * 读取字节流
     * @param inputStream InputStream
     * @return ByteArray
     * @throws IOException
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readAllBytes(inputStream: InputStream): ByteArray {
        // The size is only an initial capacity hint and the buffer grows as needed. The stream is
        // not closed.
        val maxSize = Math.max(DEFAULT_BUFFER_SIZE, inputStream.available())
        val outputStream = ByteArrayOutputStream(maxSize)
        copyStream(inputStream, outputStream)
        return outputStream.toByteArray()
    }
    @JvmStatic
    fun RequestHandler.invokeWithDefaults(args: Callback) =
        handle(Defaults.primary(), Defaults.secondary(), Defaults.tertiary(), args)

    @JvmStatic
    fun createConfig(
        size: Int,
        fake: Boolean = false,
        resource: Boolean = false,
        individualDimensions: TypeEntry? = null,
    ): TypeAttributes {
        val dim = if (individualDimensions != null) {
            setOf(individualDimensions)
        } else {
            null
        }
        // resource is passed before fake, which is the order TypeAttributes takes. dim is null
        // when no entry was given.
        return TypeAttributes(size, resource, fake, dim, 34)
    }
    @JvmStatic
    fun ClassLoader?.loadClassOrNull(fqName: String): Class<*>? =
        try {
            // With initialize set to false, static initializers don't run. A null loader means the
            // bootstrap loader. Only ClassNotFoundException becomes null; linkage errors still
            // propagate.
            Class.forName(
                fqName,
                false,
                this,
            )
        } catch (e: ClassNotFoundException) {
            null
        }
}
