/*
 * Runs an OkHttp call as a suspending request and folds every outcome into an HttpResult. The call
 * is enqueued and awaited, with coroutine cancellation passed on to OkHttp, and the body is read
 * in full. The JSON envelope is then checked and its data decoded. Envelope, decode and transport
 * errors all become HttpResponseException, which the optional ErrorHandler sees with the request
 * URL before it turns into a Failure.
 */
package com.brirarix.network.core

import com.brirarix.network.error.HttpResponseException
import com.squareup.moshi.Moshi
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type
import kotlin.coroutines.resume

/**
 * Turns an OkHttp call into an [HttpResult]. Replies are the envelope `{"code", "msg", "data",
 * "error"}`: code 0 gives [HttpResult.Success] with `data` decoded as the asked type, anything
 * else (or no reply) gives [HttpResult.Failure] after the [ErrorHandler] has seen it.
 */
class HttpResponseCallAdapterFactory(
    private val moshi: Moshi,
    private val errorHandler: ErrorHandler? = null,
) {

    interface ErrorHandler {
        fun onFailure(url: String, throwable: HttpResponseException)
    }

    suspend fun <T> adapt(call: Call, type: Type): HttpResult<T> =
        adapt(call) { value -> @Suppress("UNCHECKED_CAST") (moshi.adapter<T>(type).fromJsonValue(value) as T) }

    /** [decode] turns the envelope's `data` (maps, lists, strings, doubles) into the result. */
    suspend fun <T> adapt(call: Call, decode: (Any?) -> T): HttpResult<T> {
        val url = call.request().url.toString()
        return try {
            // The body is read inside use, so the response is closed before unwrapping. A missing
            // body becomes an empty string, which cannot be parsed and so ends as a bad-reply
            // failure.
            val body = call.await().use { response -> response.body?.string().orEmpty() to response }
            unwrap(body.first, body.second.code, decode)
        } catch (e: HttpResponseException) {
            errorHandler?.onFailure(url, e)
            HttpResult.Failure(e.code, e.message, e.errorCode)
        } catch (e: IOException) {
            // Transport failures get code -1 and the exception's message, or its class name when
            // the message is null.
            val failure = HttpResponseException(-1, e.message ?: e.javaClass.simpleName)
            errorHandler?.onFailure(url, failure)
            HttpResult.Failure(failure.code, failure.message)
        }
    }

    private fun <T> unwrap(text: String, httpCode: Int, decode: (Any?) -> T): HttpResult<T> {
        val envelope = try {
            moshi.adapter(Any::class.java).fromJson(text) as? Map<*, *>
        } catch (e: Exception) {
            null
        } ?: throw HttpResponseException(httpCode, "bad reply ($httpCode)")
        // A missing or non-numeric code falls back to the HTTP status. So an envelope with no code
        // that arrives with status 200 fails with code 200, since only 0 counts as success.
        val code = (envelope["code"] as? Number)?.toInt() ?: httpCode
        val message = envelope["msg"] as? String ?: ""
        if (code != 0) {
            throw HttpResponseException(code, message, envelope["error"] as? String)
        }
        val data: T = try {
            decode(envelope["data"])
        } catch (e: RuntimeException) {
            // Only RuntimeException is caught here, such as Moshi's JsonDataException for a
            // mismatched shape, and it is reported with code -2.
            throw HttpResponseException(-2, "bad data: ${e.message}")
        }
        return HttpResult.Success(data)
    }

    /**
     * Bridges OkHttp's callback to a coroutine. Cancelling the coroutine cancels the call, and
     * OkHttp then reports the cancellation through onFailure as an IOException.
     */
    private suspend fun Call.await(): Response = suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation { cancel() }
        enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) = cont.resume(response)
            override fun onFailure(call: Call, e: IOException) {
                cont.resumeWith(Result.failure(e))
            }
        })
    }
}
