/*
 * Builds descriptor parameter lists and names. copyValueParameters pairs each new type with the
 * old parameter at the same position and makes one new parameter per pair under newOwner.
 * findEnclosingClass takes the first qualifying supertype and recurses upward until it finds a
 * v4.C_2 or runs out of supertypes. buildInternalName joins a base name and a suffix with a dot.
 * The three methods are independent and keep no state between calls.
 */
package app.util3

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.media.AudioFormat
import android.text.TextUtils
import android.util.Log
import androidx.annotation.ColorInt
import app.activity.ActivityUtil
import app.audio.CharUtils
import app.compose.ComposeUtils
import app.storage.ConfigKey
import app.storage.MmkvStore
import app.intarray.IntArrayView
import app.pay.PayFrom
import app.size.ContentScale2
import app.stream.WaveConfig
import app.text.StringUtils
import app.tracking2.TrackBean
import codec.HexCodec
import com.brirarix.picture.KMApplication
import i4.ClassDescriptor
import i4.s_2
import l4.P_2
import java.io.PrintWriter
import java.io.StringWriter
import java.math.BigDecimal
import java.math.MathContext
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Members that R8 merged into app.util3.CommonUtils from kotlin-reflect (value-parameter copying,
 * the enclosing-class walk and the internal-name builder, on R8-renamed descriptor classes), and the
 * merged state field they shared. They are decompiled copies of library internals: kotlin-reflect's own
 * copies are the ones built, and this file stays listed in left-out.txt.
 */
object CommonUtilsLibraryCopies {

    @JvmField
    var sharedState: SharedState? = null

    fun copyValueParameters(
        newValueParameterTypes: List<X4.y_2>,
        oldValueParameters: Collection<P_2>,
        newOwner: s_2
    ): ArrayList<P_2> {
        // Pairs are matched by position, so both inputs must be the same length; with assertions
        // disabled, zip keeps only as many pairs as the shorter input has.
        assert(newValueParameterTypes.size == oldValueParameters.size)
        val pairs = newValueParameterTypes.zip(oldValueParameters)
        val parameters = ArrayList<P_2>(pairs.size)

        for ((newType, oldParameter) in pairs) {
            // A vararg element type is computed for the new type only when the old parameter's k
            // is non-null; otherwise null is passed.
            val varargElementType = if (oldParameter.k == null) null else N4.f.j(newOwner).d()
                .f(newType)

            // Apart from newOwner, newType and the vararg type, every argument is read unchanged
            // from the old parameter.
            val descriptor: P_2 = P_2(
                newOwner,
                null,
                oldParameter.g,
                oldParameter.annotations,
                oldParameter.name,
                newType,
                oldParameter.B0(),
                oldParameter.i,
                oldParameter.j,
                varargElementType,
                oldParameter.source
            )
            // The list was sized to the pair count up front, so adding never grows it.
            parameters.add(descriptor)
        }
        return parameters
    }

    /**
     * Walks up the superclasses of [ktClass] until one whose scope is a [v4.C_2] is found.
     */
    fun findEnclosingClass(ktClass: ClassDescriptor): v4.C_2? {
        var superClass: ClassDescriptor? = null
        // Supertypes are checked in list order, and the loop stops at the first one that passes
        // both checks; later ones are never looked at.
        for (supertype in ktClass.g().r0().f()) {
            if (f4.h.x(supertype)) {
                continue
            }
            val classifier = supertype.r0().e()
            if (J4.f.n(classifier, 1) || J4.f.n(classifier, 3)) {
                superClass = classifier as ClassDescriptor
                break
            }
        }
        // With no qualifying supertype the walk ends with null.
        if (superClass == null) {
            return null
        }
        // Otherwise the walk repeats from that superclass, so the result is the nearest one whose
        // Z() is a v4.C_2, and the recursion depth grows with the hierarchy.
        return superClass.Z() as? v4.C_2 ?: findEnclosingClass(
            superClass
        )
    }

    fun buildInternalName(ktClass: ClassDescriptor, prefix: String): String {
        val fqName = N4.f.g(ktClass).i()
        val classId = h4.d.f(fqName)
        // U3.a_2.h supplies the base name only when h4.d.f returns null.
        val baseName = if (classId != null) {
            O4.b.b(classId).e()
        } else {
            U3.a_2.h(ktClass, z4.e.d)
        }
        // For example, base "Foo" with prefix "bar" gives "Foo.bar".
        return "$baseName.$prefix"
    }

}
