/*
 * Small shared helpers: null-first comparison, stream copying and reading, a clock that runs from
 * an offset plus elapsed realtime once baseElapsedTime is set, and class lookup that returns null
 * instead of throwing. Several mutable JVM fields are exposed for other code to read and write
 * directly.
 */
package picture.util

import android.os.SystemClock

import androidx.compose.ui.unit.Dp

import ads.mediation.adapter.Failure

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object MiscUtils {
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
        val buffer = ByteArray(8192)
        var len = inputStream.read(buffer)
        // Loops until read returns -1; neither stream is closed here, so the caller owns both.
        while (len >= 0) {
            outputStream.write(buffer, 0, len)
            len = inputStream.read(buffer)
        }
    }
    @JvmStatic
    fun Throwable.wrapException() = Failure(this)

    @JvmStatic
    fun throwIfFailure(a: Any?) {
        // A continuation is resumed with the value or kotlin.Result's failure box: wrapping it as a
        // Result again lets getOrThrow throw the boxed exception.
        Result.success(a).getOrThrow()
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
    fun maxDp(a: Dp, b: Dp): Comparable<Dp> = if (a < b) b else a
    /**
     * 读取字节流
     * @param inputStream InputStream
     * @return ByteArray
     * @throws IOException
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readAllBytes(inputStream: InputStream): ByteArray {
        // Capacity is only a starting size: with 100 bytes available it still starts at
        // DEFAULT_BUFFER_SIZE, and the buffer grows if the stream holds more.
        val maxSize = Math.max(DEFAULT_BUFFER_SIZE, inputStream.available())
        val outputStream = ByteArrayOutputStream(maxSize)
        copyStream(inputStream, outputStream)
        return outputStream.toByteArray()
    }
    @JvmStatic
    fun ClassLoader?.loadClassOrNull(fqName: String): Class<*>? =
        try {
            // Passing false loads the class without running its static initializers; only
            // ClassNotFoundException becomes null.
            Class.forName(
                fqName,
                false,
                this,
            )
        } catch (e: ClassNotFoundException) {
            null
        }
}
