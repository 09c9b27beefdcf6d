package com.brirarix.network.error

import java.io.IOException

/** A backend reply that is not a success: the server's code, message and error key. */
class HttpResponseException(
    val code: Int,
    override val message: String,
    val errorCode: String? = null,
) : IOException(message)
