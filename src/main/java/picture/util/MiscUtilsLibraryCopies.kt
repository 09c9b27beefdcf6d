/*
 * Builds path drawers and a few lookup helpers; the members share no state, so they can be called
 * in any order. Each drawer factory flattens its path with PathFlattener.flatten, passing a
 * transform, a width multiplier and a style, and wraps the resulting cache in a Drawer with its
 * own int tag or in a StrokeDrawer. mergePathStops also makes the two stop lists of each in/out
 * pair in the cache line up before wrapping it. The other members search Annotations by FqName,
 * fill a RequestHandler call with the Defaults values, and build TypeAttributes.
 */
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

/**
 * Members that R8 merged into picture.util.MiscUtils from libraries: kotlin-reflect's annotation lookups
 * and type-attribute factory, and a text-outline path renderer's drawer factories (fill, stroke, merged
 * stops, outline, text) with a request-handler default call. They are decompiled copies of library
 * internals: the libraries' own copies are the ones built, and this file stays listed in left-out.txt.
 */
object MiscUtilsLibraryCopies {

    /**
     * Answers the first annotation whose fqName equals the given name, or null when none matches.
     */
    @JvmStatic
    fun Annotations.findByFqName(fqName: FqName): AnnotationDescriptor? = find { it.fqName == fqName }
    /**
     * True when findAnnotation answers anything for the name; it goes through findAnnotation, not
     * findByFqName above.
     */
    @JvmStatic
    fun Annotations.hasAnnotation(fqName: FqName) =
        findAnnotation(fqName) != null

    @JvmStatic
    fun createFillDrawer(path: ShapePath, transform: Transform): Drawer {
        // Fill uses width multiplier 1, the FILL style and a false final flag; the cache is tagged
        // 0.
        val cache = PathFlattener.flatten(path, transform, 1f, PathStyle.FILL, false)
        return Drawer(cache, 0)
    }
    @JvmStatic
    fun createStrokedDrawer(path: LinePath, transform: Transform, trueBold: Boolean): StrokeDrawer {
        // The stroke width is scaled by Metrics.boldScale only for true bold; otherwise the
        // multiplier stays 1.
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
        // The caller's winding value becomes the flatten style, in place of one of the fixed
        // PathStyle values.
        val fillType = WindingStyle().apply {
            this.windingType = windingType
        }
        val cache = PathFlattener.flatten(path, transform, 1f, fillType, false)
        for (i in 0 until cache.size) {
            var (cur, outCur) = cache[i]
            val inStops = cur
            val outStops = outCur
            if (inStops != null && outStops != null) {
                // Only pairs with both sides present and differing stop counts are rewritten;
                // pairs with equal counts are left as they are.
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
                    // NaN starts the run, so the first sorted value is always kept, because NaN
                    // equals nothing; after that a value is kept only when it differs from the
                    // last kept one. Example: in stops [0, 0.5, 1] and out stops [0, 1] sort to
                    // [0, 0, 0.5, 1, 1] and compact to [0, 0.5, 1].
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
                    // Both sides are resampled onto the same stops, so each rewritten pair ends
                    // with matching counts.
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
        // Text is the only drawer whose path is always scaled by the bold multiplier and flattened
        // with the final flag true.
        val cache = PathFlattener.flatten(path, transform, Metrics.boldScale(), PathStyle.TEXT, true)
        return Drawer(cache, 3)
    }
    /**
     * Passes the three Defaults values, in order, ahead of the caller's callback.
     */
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
        // A given entry becomes a one-element set; without one, the attributes get null rather
        // than an empty set.
        val dim = if (individualDimensions != null) {
            setOf(individualDimensions)
        } else {
            null
        }
        return TypeAttributes(size, resource, fake, dim, 34)
    }
}
