package com.brirarix.network.core

/**
 * What every backend call returns: the decoded `data` of a reply whose `code` is 0, or a failure.
 * [Failure.code] is the server's code (the HTTP status when the reply has none, -1 when the
 * request never got a reply); [Failure.errorCode] is the server's error key, e.g.
 * "using_times_limit", when it sends one.
 */
sealed class HttpResult<out T> {

    data class Success<out T>(val data: T) : HttpResult<T>()

    data class Failure(
        val code: Int,
        val message: String,
        val errorCode: String? = null,
    ) : HttpResult<Nothing>()
}
