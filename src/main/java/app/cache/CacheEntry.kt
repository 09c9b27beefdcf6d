/*
 * Stores a response's timestamps, HTTPS flag and headers, and converts them to and from a
 * line-based text form. writeTo emits four number lines (sent time, received time, HTTPS flag as 1
 * or 0, header count) and then one "name: value" line per header. The BufferedSource constructor
 * reads those lines back in the same order, so the two must change together. The Response
 * constructor takes the same fields from a live response, and cacheControl and contentType are
 * parsed from the headers only on first access.
 */
package app.cache

import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okio.BufferedSink
import okio.BufferedSource

internal class CacheEntry {
    /**
     * NONE skips synchronization, so the first access should not race across threads.
     */
    val cacheControl: CacheControl by lazy(LazyThreadSafetyMode.NONE) {
        CacheControl.parse(responseHeaders)
    }
    val contentType: MediaType? by lazy(LazyThreadSafetyMode.NONE) {
        responseHeaders["Content-Type"]?.toMediaTypeOrNull()
    }
    val sentRequestAtMillis: Long
    val receivedResponseAtMillis: Long
    val isHttps
            : Boolean
    val responseHeaders: Headers

    constructor(`in`: BufferedSource) {
        sentRequestAtMillis = `in`.readUtf8LineStrict().toLong()
        receivedResponseAtMillis = `in`.readUtf8LineStrict().toLong()
        // Any positive number counts as HTTPS; writeTo only ever writes 1 or 0.
        isHttps = `in`.readUtf8LineStrict().toInt() > 0
        val responseHeadersLineCount = `in`.readUtf8LineStrict().toInt()
        val responseHeadersBuilder = Headers.Builder()
        for (i in 0 until responseHeadersLineCount) {
            val line = `in`.readUtf8LineStrict()
            // Each cached header line has the form "name:value"
            val index = line.indexOf(':')
            // A header line without a colon throws IllegalArgumentException, so the whole entry
            // fails to load.
            require(index != -1) { "Unexpected header: $line" }
            responseHeadersBuilder.addUnsafeNonAscii(
                line.substring(0, index).trim(),
                line.substring(index + 1)
            )
        }
        responseHeaders = responseHeadersBuilder.build()
    }

    constructor(response: Response) {
        sentRequestAtMillis = response.sentRequestAtMillis
        receivedResponseAtMillis = response.receivedResponseAtMillis
        isHttps = response.handshake != null
        responseHeaders = response.headers
    }

    @Throws(IOException::class)
    fun writeTo(sink: BufferedSink) {
        sink.writeDecimalLong(sentRequestAtMillis)
            .writeByte('\n'.code)
        sink.writeDecimalLong(receivedResponseAtMillis)
            .writeByte('\n'.code)
        sink.writeDecimalLong(if (isHttps) 1L else 0L)
            .writeByte('\n'.code)
        sink.writeDecimalLong(responseHeaders.size.toLong())
            .writeByte('\n'.code)
        for (i in 0 until responseHeaders.size) {
            sink
                .writeUtf8(responseHeaders.name(i))
                .writeUtf8(": ")
                .writeUtf8(responseHeaders.value(i))
                .writeByte('\n'.code)
        }
    }
}
