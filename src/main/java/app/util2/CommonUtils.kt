/*
 * Shared helpers kept in one singleton: storing the application context, null-safe lookups and
 * comparisons, margin and indent stripping, hex and SHA-1 output, a length-prefixed
 * gzip-then-Base64 encoding, and a tracking call for closing the buy popup that then navigates
 * back. The helpers are mostly independent. sha1Hex and isNotBlank build on isBlank. appContext
 * stays null until initAppContext has been called with a non-null context.
 */
package app.util2

import android.content.Context
import android.util.Base64
import app.home.MainScreen
import app.navigation.ChatSession
import app.pay.PayFrom
import app.pay.PopType
import app.storage.ConfigKey
import app.storage.MmkvStore
import app.tracking2.EventType
import app.tracking2.TrackBean
import app.util2.ToastUtil
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.zip.GZIPOutputStream

object CommonUtils {

    // ---- App context ----
    var appContext: Context? = null

    fun initAppContext(context: Context?) {
        // Only the first non-null context is kept, and later calls do nothing. Storing
        // applicationContext means the object does not hold the activity or service that was
        // passed in.
        if (context != null && appContext == null) appContext = context.applicationContext
    }

    // ---- map / bitmap helpers ----

    fun getMapValue(key: String, map: Map<String, String>?): String {
        if (map == null) return ""
        return map[key] ?: ""
    }

    fun equalsNullSafe(a: String?, b: String?): Boolean =
        if (a == null) b == null else a == b

    /**
     * A given transform takes precedence over every other branch. Without one, a null target
     * appends the literal text "null", and CharSequence and Char values are appended directly
     * rather than through toString.
     */
    fun StringBuilder.appendTransformed(target: Any?, transform: ((Any?) -> CharSequence)?) {
        when {
            transform != null -> append(transform(target))
            target == null -> append("null")
            target is CharSequence -> append(target)
            target is Char -> append(target)
            else -> append(target.toString())
        }
    }

    // ---- string / bytes helpers ----

    /** Removes the leading whitespace and the "|" margin of each line, dropping blank first and last lines. */
    fun String.stripMargin(): String {
        val marginPrefix = "|"
        require(!marginPrefix.isBlank()) { "marginPrefix must be non-blank string." }
        val lines = lines()
        val lastLineIndex = lines.lastIndex
        // For example, "  |a\n  |b" becomes "a\nb". A line whose first non-whitespace character is
        // not "|" is kept whole, including its leading spaces.
        return lines.mapIndexedNotNull { index, line ->
            if ((index == 0 || index == lastLineIndex) && line.isBlank()) {
                null
            } else {
                val firstNonWhitespace = line.indexOfFirst { !it.isWhitespace() }
                if (firstNonWhitespace != -1 && line.startsWith(marginPrefix, firstNonWhitespace)) {
                    line.substring(firstNonWhitespace + marginPrefix.length)
                } else {
                    line
                }
            }
        }.joinTo(StringBuilder(length), "\n").toString()
    }

    /** Removes the smallest common indent of the non-blank lines, dropping blank first and last lines. */
    fun String.trimIndent(): String {
        val lines = lines()
        // Indent is the count of leading whitespace characters. Blank lines are left out so they
        // cannot force the minimum to zero, and if every line is blank the minimum is 0. For
        // example, "    a\n  b" gives 2 and yields "  a\nb".
        val minCommonIndent = lines
            .filter { !it.isBlank() }
            .map { line -> line.indexOfFirst { !it.isWhitespace() }.let { if (it == -1) line.length else it } }
            .minOrNull() ?: 0
        val lastLineIndex = lines.lastIndex
        return lines.mapIndexedNotNull { index, line ->
            if ((index == 0 || index == lastLineIndex) && line.isBlank()) null else line.drop(minCommonIndent)
        }.joinTo(StringBuilder(length), "\n").toString()
    }

    fun bytesToHex(bytes: ByteArray?): String {
        if (bytes == null || bytes.isEmpty()) return ""
        val sb = StringBuilder()
        for (b in bytes) {
            // Masking with 0xff turns signed bytes into 0..255, so -1 gives "ff". A single digit
            // such as "a" for 10 is padded to "0a".
            val hex = Integer.toHexString(b.toInt() and 0xff)
            if (hex.length == 1) sb.append('0')
            sb.append(hex)
        }
        return sb.toString()
    }

    /** Upper-cases the first character when it is an ASCII lower-case letter. */
    fun String.capitalizeFirstAsciiChar(): String {
        if (isEmpty()) return this
        val first = this[0]
        // Only ASCII a-z is changed, so a string starting with a non-ASCII letter is returned
        // unchanged.
        if (first in 'a'..'z') {
            return Character.toUpperCase(first) + substring(1)
        }
        return this
    }

    fun String.lowerAsciiCharacters(): String {
        val sb = StringBuilder(length)
        for (index in 0 until length) {
            val ch = this[index]
            // Letters outside A-Z, including non-ASCII capitals, are copied unchanged.
            val lowerChar = if (ch in 'A'..'Z') ch.lowercaseChar() else ch
            sb.append(lowerChar)
        }
        return sb.toString()
    }

    fun sha1Hex(input: String?): String? {
        try {
            // Null or whitespace-only input gives null, as does any exception thrown while
            // hashing.
            if (isBlank(input)) return null
            val messageDigest = MessageDigest.getInstance("SHA-1")
            // Kotlin's toByteArray encodes as UTF-8 by default.
            messageDigest.update(input!!.toByteArray())
            val digest = messageDigest.digest()
            val sb = StringBuilder()
            for (b in digest) {
                // Each digest byte becomes exactly two lowercase hex digits, so the 20-byte SHA-1
                // yields 40 characters.
                sb.append(String.format("%02x", b))
            }
            return sb.toString()
        } catch (_: Exception) {
            return null
        }
    }

    fun gzipBase64(s: String): String {
        return try {
            val originalLength = s.length
            // The prefix holds the string's character count, not its UTF-8 byte count, in
            // little-endian order. For example, "abc" gives 03 00 00 00.
            val lengthBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(originalLength).array()
            val byteArrayOutputStream = ByteArrayOutputStream(originalLength)
            val gzipOutputStream = GZIPOutputStream(byteArrayOutputStream)
            gzipOutputStream.write(s.toByteArray())
            // Closing the gzip stream writes its trailer, so it must come before toByteArray or
            // the compressed data would be incomplete.
            gzipOutputStream.close()
            byteArrayOutputStream.close()
            val compressed = byteArrayOutputStream.toByteArray()
            val result = ByteArray(4 + compressed.size)
            System.arraycopy(lengthBytes, 0, result, 0, 4)
            System.arraycopy(compressed, 0, result, 4, compressed.size)
            // URL_SAFE uses '-' and '_'. Because NO_WRAP is not set, long output contains line
            // breaks. Any exception yields an empty string.
            Base64.encodeToString(result, Base64.URL_SAFE)
        } catch (_: Exception) {
            ""
        }
    }

    // ---- hex / string / navigation helpers ----

    fun isUpperCaseAt(index: Int, value: String): Boolean = value[index] in 'A'..'Z'

    fun reportCloseBuyEvent(
        session: ChatSession?,
        popType: PopType,
        payFrom: PayFrom,
        taskId: String?,
        usingType: String?,
    ) {
        // Both counters default to 0 when nothing is stored, and taskId and usingType may go into
        // the map as null.
        val params = hashMapOf(
            "from" to payFrom.value,
            "show_buy_times" to MmkvStore.getInt(ConfigKey.KEY_SHOW_BUY_TIMES, 0),
            "show_popup_times" to MmkvStore.getInt(ConfigKey.KEY_SHOW_BUY_POPUP_TIMES, 0),
            "btn_from" to popType.value,
            "task_id" to taskId,
            "using_type" to usingType,
        )
        TrackBean.track(TrackBean(EventType.EVENT, "close_buy", params))
        // If the back stack can pop, the session pops one screen. Otherwise it resets to
        // MainScreen. With a null session the event is still tracked but no navigation happens.
        if (session != null && session.backStack.canPop()) session.pop()
        else session?.resetTo(MainScreen())
    }

    // ---- blank checks ----

    fun isBlank(text: String?): Boolean {
        if (text == null) return true
        // all() is true for an empty string, so "" counts as blank.
        return text.all { Character.isWhitespace(it) }
    }

    fun isNotBlank(text: String?): Boolean = !isBlank(text)

}
