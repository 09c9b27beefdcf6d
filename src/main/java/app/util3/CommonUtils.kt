/*
 * Helpers grouped in one singleton: sRGB/linear color conversion and blending, SHA-1 and SHA-256
 * hashing, 3DES CBC encryption and decryption, PCM audio duration, scale and size math, integer
 * conversions, and purchase-flow analytics events. interpolateColor calls srgbToLinear on each
 * channel, blends the values linearly, then calls linearToSrgb. getHashedStringResource turns an
 * id into a hashed string-resource name and reads that resource. Each track function builds a
 * property map that includes two counters read from MmkvStore at call time, then hands it to
 * TrackBean.track. trackShowBuyPopup is the only one that writes to MmkvStore, and it does so
 * before its event is built.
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
import androidx.compose.ui.util.lerp
import app.storage.ConfigKey
import app.storage.MmkvStore
import app.pay.PayFrom
import app.size.ContentScale2
import app.stream.WaveConfig
import app.tracking2.TrackBean
import codec.HexCodec
import com.brirarix.picture.KMApplication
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

object CommonUtils {

    /**
     * JvmField makes this a plain public static field for Java callers, with no getter or setter.
     */
    @JvmField
    var flag: Boolean = false

    /**
     * Decodes one sRGB channel in 0..1 to linear light with the standard sRGB curve: a straight
     * segment up to 0.04045, then a 2.4 power.
     */
    fun srgbToLinear(c: Float) =
        if (c <= 0.04045f) c / 12.92f else ((c + 0.055f) / (1 + 0.055f)).pow(2.4f)

    /**
     * Inverse of srgbToLinear: encodes a linear channel in 0..1 back to sRGB, linear below
     * 0.0031308 and a 1/2.4 power with 1.055 scale and 0.055 offset above it.
     */
    fun linearToSrgb(c: Float) =
        if (c <= 0.0031308f) {
            c * 12.92f
        } else {
            (c.toDouble().pow((1f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
        }

    /**
     * Looks up a string resource whose name is prefix followed by the hex SHA-256 of primaryId. A
     * null prefix is concatenated as the text "null". A null context throws NullPointerException,
     * which is not caught here.
     */
    @SuppressLint("DiscouragedApi")
    fun getHashedStringResource(
        context: Context?,
        packageName: String?, prefix: String?,
        primaryId: String
    ): String? {
        try {
            // encodeToByteArray encodes as UTF-8, so the same id always hashes to the same
            // resource name.
            val input = primaryId.encodeToByteArray()
            val messageDigest: MessageDigest = MessageDigest.getInstance("SHA-256")
            val digest = messageDigest.digest(input)
            val sha256Hex = prefix + HexCodec.encodeHex(digest)
            if (!TextUtils.isEmpty(sha256Hex)) {
                // getIdentifier returns 0 when no string resource with that name exists in
                // packageName, and the check below treats 0 as absent.
                val id: Int = context!!.resources
                    .getIdentifier(sha256Hex, "string", packageName)
                if (id != 0) {
                    try {
                        // A NotFoundException here is swallowed, and control falls through to
                        // return null.
                        return context.resources.getString(id)
                    } catch (e: Resources.NotFoundException) {

                    }
                }
            }
            return null
        } catch (e: NoSuchAlgorithmException) {
            Log.e("ResourcesUtils", "getResources exception:${e.message}")
            return null
        }
    }


    /**
     * Returns the lowercase 40-character hex SHA-1 of the UTF-8 bytes of input. Null or blank
     * input gives null, and so does any exception.
     */
    fun sha1Hex(input: String?): String? {

        try {
            if (input.isNullOrBlank()) {
                return null
            }

            val messageDigest: MessageDigest = MessageDigest.getInstance("SHA-1")
            messageDigest.update(input!!.toByteArray(charset("UTF-8")))

            val digestBytes: ByteArray = messageDigest.digest()

            // 将字节数组转换为十六进制字符串
            val hexString = StringBuilder()
            for (i in digestBytes.indices) {
                // With %02x, the formatter treats a Byte argument as unsigned, so a negative byte
                // such as -1 becomes "ff" rather than a sign-extended value.
                val hex = String.format("%02x", digestBytes[i])
                hexString.append(hex)
            }


            return hexString.toString()
        } catch (e: Exception) {

            return null
        }
    }

    /**
     * Renders the throwable's stack trace into a string through a PrintWriter, inside a try that
     * ignores any Throwable; the method returns nothing.
     */
    fun getStackTraceString(throwable: Throwable) {
        try {
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)

            throwable.printStackTrace(printWriter)

            val value = writer.toString()
        } catch (e: Throwable) {
        }
    }

    /**
     * 3DES解密
     *
     * @param key
     * 安全密钥
     * @param iv
     * 偏移量
     * @param data
     * 要解密的数据
     * @return 解密后的内容
     */
    fun decrypt3DES(key: String?, iv: String?, data: ByteArray): ByteArray? {
        // The key string's UTF-8 bytes form the DESede key; Cipher.init throws if their length is
        // not a valid DESede key length. That exception, a null key and a bad padding all end in
        // the catch, which logs and returns null.
        try {
            val deskey = SecretKeySpec(key!!.toByteArray(), "DESede")
            val cipher: Cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            // The IV bytes come from ActivityUtil.toIvBytes with the cipher and iv string.
            // encrypt3DES builds them the same way, so the same key and iv round-trip.
            val spec = IvParameterSpec(ActivityUtil.toIvBytes(cipher, iv))
            cipher.init(Cipher.DECRYPT_MODE, deskey, spec)
            val bOut: ByteArray? = cipher.doFinal(data)
            return bOut
        } catch (e: Exception) {
            Log.e("CommonUtils", "decrypt3DES failed", e)
        }
        return null
    }

    /**
     * asList wraps the vararg array as a fixed-size List without copying it.
     */
    fun asIntList(vararg array: Int): List<Int> =
        array.asList()


    /**
     * Mirror of decrypt3DES in ENCRYPT_MODE with the same key, IV and PKCS5 padding, so the output
     * grows to a multiple of the 8-byte block. Any failure is logged and gives null.
     */
    fun encrypt3DES(key: String?, iv: String?, data: ByteArray): ByteArray? {
        try {
            val deskey = SecretKeySpec(key!!.toByteArray(), "DESede")
            val cipher: Cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            val spec = IvParameterSpec(ActivityUtil.toIvBytes(cipher, iv))
            cipher.init(Cipher.ENCRYPT_MODE, deskey, spec)

            val bOut: ByteArray? = cipher.doFinal(data)
            return bOut
        } catch (e: Exception) {
            Log.e("CommonUtils", "encrypt3DES failed", e)
        }

        return null
    }

    /**
     * Returns duration in milliseconds as bytes / (channels × bytes per sample × sampleRate) ×
     * 1000, divided with DECIMAL64 precision. Example: 176400 bytes of 16-bit audio with a channel
     * count of 2 at 44100 Hz gives 176400 / 176400 × 1000 = 1000 ms. A zero divisor makes
     * BigDecimal.divide throw ArithmeticException.
     */
    fun calculateAudioDuration(data: ByteArray, config: WaveConfig): BigDecimal {
        return when (config.audioFormat) {
            // 16-bit PCM uses 2 bytes per sample.
            AudioFormat.ENCODING_PCM_16BIT -> {
                BigDecimal(
                    data.size
                ).divide(
                    BigDecimal(
                        CharUtils.channelCount(config.channelConfig) * 2 * config.sampleRate
                    ), MathContext.DECIMAL64
                ).multiply(BigDecimal(1000))
            }

            // 8-bit PCM uses 1 byte per sample.
            AudioFormat.ENCODING_PCM_8BIT -> {
                BigDecimal(
                    data.size
                ).divide(
                    BigDecimal(
                        CharUtils.channelCount(config.channelConfig) * config.sampleRate
                    ), MathContext.DECIMAL64
                ).multiply(BigDecimal(1000))
            }

            // 32-bit PCM uses 4 bytes per sample.
            AudioFormat.ENCODING_PCM_32BIT -> {
                BigDecimal(
                    data.size
                ).divide(
                    BigDecimal(
                        CharUtils.channelCount(config.channelConfig) * 4 * config.sampleRate
                    ), MathContext.DECIMAL64
                ).multiply(BigDecimal(1000))
            }

            else -> {
                // Encodings other than 8, 16 and 32-bit PCM cannot be mapped to a sample size, so
                // they are rejected.
                throw IllegalArgumentException("Unsupported audio format for encoding ${config.audioFormat}")
            }
        }
    }

    /**
     * Each array element is one sample, so there is no bytes-per-sample factor. For example, 88200
     * floats with a channel count of 2 at 44100 Hz give 1000 ms.
     */
    fun calculateFloatAudioDuration(data: FloatArray, config: WaveConfig): BigDecimal {
        return BigDecimal(
            data.size
        ).divide(
            BigDecimal(
                CharUtils.channelCount(config.channelConfig) * config.sampleRate
            ), MathContext.DECIMAL64
        ).multiply(BigDecimal(1000))
    }

    /**
     * Casts to `Int`, throwing [IllegalArgumentException] if the value is outside the `Int` range.
     */
    fun Long.toIntChecked(): Int {
        val result = this.toInt()
        // Round-tripping through toInt detects truncation. For example, 3_000_000_000L becomes a
        // negative Int that no longer equals the original, so require throws.
        require(result.toLong() == this) { "Out of range: $this" }
        return result
    }

    /**
     * Computes the scale factor for scaling content with [srcWidth]x[srcHeight] to fit
     * within [dstWidth]x[dstHeight] using the specified [scale] strategy.
     */
    fun computeScale(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: ContentScale2): Double {
        // Dividing as Double means a zero srcWidth or srcHeight gives Infinity or NaN rather than
        // throwing.
        val widthRatio = dstWidth.toDouble() / srcWidth
        val heightRatio = dstHeight.toDouble() / srcHeight

        // Example: a 200x100 source into a 100x100 box has ratios 0.5 and 1.0. FIT picks the
        // smaller, 0.5, so the whole source is visible; FILL picks the larger, 1.0, so the box is
        // covered and the excess width is cropped.
        return when (scale) {
            ContentScale2.FIT -> min(
                widthRatio,
                heightRatio
            )
            ContentScale2.FILL -> max(
                widthRatio,
                heightRatio
            )
        }
    }


    /**
     * Clamps [size] to at least [min] and at most 1073741823 (2^30 - 1).
     */
    fun clampSize(size: Int, min: Int): Int {
        val upper = 1073741823
        require(min <= upper) { "min ($min) must be less than or equal to max ($upper)" }
        // Examples: size -5 with min 0 gives 0, and size Int.MAX_VALUE gives the upper bound.
        return Math.min(Math.max(size, min), upper)
    }

    /**
     * Interpolates between two ARGB colors; the color channels are interpolated in linear space.
     *
     * @param fraction The interpolation fraction [0f..1f].
     * @param leftColor The start color in ARGB format.
     * @param rightColor The end color in ARGB format.
     * @return The interpolated color in ARGB format
     */
    fun interpolateColor(
        fraction: Float,
        @ColorInt leftColor: Int,
        @ColorInt rightColor: Int,
    ): Int {
        // Equal colors and fractions at or beyond the ends return an endpoint directly, so
        // out-of-range fractions are clamped and skip the conversion work.
        if (leftColor == rightColor) {
            return leftColor
        }

        if (fraction <= 0f) {
            return leftColor
        }

        if (fraction >= 1f) {
            return rightColor
        }

        // Alpha is blended as a plain fraction because it is not gamma-encoded; only the RGB
        // channels go through srgbToLinear.
        val sA = (leftColor shr 24 and 0xff) / 255.0f
        val eA = (rightColor shr 24 and 0xff) / 255.0f

        val sR = srgbToLinear((leftColor shr 16 and 0xff) / 255.0f)
        val eR = srgbToLinear((rightColor shr 16 and 0xff) / 255.0f)
        val sG = srgbToLinear((leftColor shr 8 and 0xff) / 255.0f)
        val eG = srgbToLinear((rightColor shr 8 and 0xff) / 255.0f)
        val sB = srgbToLinear((leftColor and 0xff) / 255.0f)
        val eB = srgbToLinear((rightColor and 0xff) / 255.0f)
        val a = lerp(sA, eA, fraction)
        // Example: blending black and white at 0.5 gives linear 0.5, which linearToSrgb maps to
        // about 0.735, so each channel is about 188 rather than 128.
        val r = linearToSrgb(lerp(sR, eR, fraction)) * 255.0f
        val g = linearToSrgb(lerp(sG, eG, fraction)) * 255.0f
        val b = linearToSrgb(lerp(sB, eB, fraction)) * 255.0f

        // Rounded channels are packed back as ARGB. An alpha of 255 shifted left 24 sets the sign
        // bit, giving the usual negative Int for opaque colors.
        return (a * 255.0f).roundToInt() shl 24 or ((r.roundToInt() shl 16)
                or (g.roundToInt() shl 8)
                or b.roundToInt())
    }

    /**
     * Reads the first four bytes as a big-endian signed Int and ignores any further bytes.
     * Example: 00 00 01 00 gives 256.
     */
    fun readBigEndianInt(bytes: ByteArray): Int {
        val required = bytes.size >= 4

        val l = bytes.size

        if (!required) {
            throw IllegalArgumentException("array too small: $l < 4")
        }

        // Byte 0 is not masked because the shift by 24 pushes its sign-extension bits out. The
        // other bytes are masked with 0xFF so their sign bits cannot spill into higher positions.
        return bytes[0].toInt() shl 24 or ((bytes[1].toInt() and 0xFF) shl 16) or ((bytes[2].toInt() and 0xFF) shl 8) or (bytes[3].toInt() and 0xFF)
    }

    fun getApplication(): KMApplication = KMApplication.instance

    /**
     * Sends a finish_buy event whose map holds the given values as-is, nulls included.
     */
    fun trackFinishBuy(
        type: String?,
        productId: Int,
        result: Boolean,
        errorMsg: String?,
        from: String?,
        src: String?,
    ) {
        TrackBean.track(
            TrackBean(
                eventName = "finish_buy",
                properties = hashMapOf(
                    "product_id" to productId,
                    "error_msg" to errorMsg,
                    "type" to type,
                    "result" to result,
                    "from" to from,
                    "src" to src
                )
            )
        )
    }

    /**
     * Sends a launch_pay event. The show_buy_times and show_popup_times values are read from
     * MmkvStore when this is called, defaulting to 0.
     */
    fun trackLaunchPay(
        productId: Int,
        price: String?,
        type: String,
        payFrom: String,
        btnFrom: String,
        taskId: String?,
        usingType: String?,
    ) {

        TrackBean.track(
            TrackBean(
                eventName = "launch_pay",
                properties = hashMapOf(
                    "from" to payFrom,
                    "show_buy_times" to MmkvStore.getInt(ConfigKey.KEY_SHOW_BUY_TIMES, 0),
                    "show_popup_times" to MmkvStore.getInt(ConfigKey.KEY_SHOW_BUY_POPUP_TIMES, 0),
                    "price" to price,
                    "product_id" to productId,
                    "type" to type,
                    "btn_from" to btnFrom,
                    "task_id" to taskId,
                    "using_type" to usingType
                )
            )
        )
    }

    /**
     * Sends a pay_failed event with the same stored counters as launch_pay plus result, src and
     * source.
     */
    fun trackPayFailed(
        productId: Int,
        price: String,
        type: String?,
        result: String?,
        payFrom: String,
        btnFrom: String,
        source: String,
        src: String,
        taskId: String?,
        usingType: String?
    ) {
        TrackBean.track(
            TrackBean(
                eventName = "pay_failed",
                properties = hashMapOf(
                    "type" to type,
                    "product_id" to productId,
                    "price" to price,
                    "result" to result,
                    "from" to payFrom,
                    "btn_from" to btnFrom,
                    "task_id" to taskId,
                    "using_type" to usingType,
                    "src" to src,
                    "source" to source,
                    "show_buy_times" to MmkvStore.getInt(ConfigKey.KEY_SHOW_BUY_TIMES, 0),
                    "show_popup_times" to MmkvStore.getInt(ConfigKey.KEY_SHOW_BUY_POPUP_TIMES, 0),
                )
            )
        )
    }

    /**
     * Same property set as trackPayFailed under the event name pay_success; here src and source
     * may be null.
     */
    fun trackPaySuccess(
        productId: Int,
        price: String,
        type: String?,
        result: String?,
        payFrom: String,
        btnFrom: String,
        src: String?,
        source: String?,
        taskId: String?,
        usingType: String?,
    ) {
        TrackBean.track(
            TrackBean(
                eventName = "pay_success",
                properties = hashMapOf(
                    "type" to type,
                    "product_id" to productId,
                    "price" to price,
                    "result" to result,
                    "from" to payFrom,
                    "btn_from" to btnFrom,
                    "task_id" to taskId,
                    "using_type" to usingType,
                    "src" to src,
                    "source" to source,
                    "show_buy_times" to MmkvStore.getInt(ConfigKey.KEY_SHOW_BUY_TIMES, 0),
                    "show_popup_times" to MmkvStore.getInt(ConfigKey.KEY_SHOW_BUY_POPUP_TIMES, 0),
                )
            )
        )
    }

    fun trackShowBuyPopup(
        productId: Int,
        price: String?,
        payFrom: PayFrom,
        taskId: String?,
        usingType: String?,
        isPeriod: Boolean,
    ) {
        // Writes the stored popup count plus one to MmkvStore before the event is built, so the
        // event's counter values are read after this write.
        MmkvStore.mmkv.putInt(
            "show_buy_pop_times", MmkvStore.getInt(
                ConfigKey.KEY_SHOW_BUY_POPUP_TIMES, 0
            ) + 1
        )
        TrackBean.track(
            TrackBean(
                eventName = "show_buy_popup",
                properties = hashMapOf(
                    "from" to payFrom.src,
                    "show_buy_times" to MmkvStore.getInt(ConfigKey.KEY_SHOW_BUY_TIMES, 0),
                    "show_popup_times" to MmkvStore.getInt(ConfigKey.KEY_SHOW_BUY_POPUP_TIMES, 0),
                    "price" to price,
                    "product_id" to productId,
                    "task_id" to taskId,
                    "using_type" to usingType,
                    "period" to isPeriod
                )
            )
        )
    }

    /**
     * Clamps instead of truncating. For example, 3_000_000_000L becomes Int.MAX_VALUE and
     * -3_000_000_000L becomes Int.MIN_VALUE, where toIntChecked would throw.
     */
    fun Long.saturatedLongToInt(): Int {
        if (this > Int.Companion.MAX_VALUE) {
            return Int.Companion.MAX_VALUE
        }
        if (this < Int.Companion.MIN_VALUE) {
            return Int.Companion.MIN_VALUE
        }
        return this.toInt()
    }

    /**
     * toTypedArray boxes the values into an Array<Int>, and the standard-library toIntArray on
     * that array unboxes them, keeping the collection's iteration order.
     */
    fun Collection<Int>.toIntArray(): IntArray =
        toTypedArray().toIntArray()

}
