/*
 * Implements the call adapter factory's error callback, which receives a failed request's URL and
 * exception.
 */
package com.brirarix.network.error

import com.brirarix.network.core.HttpResponseCallAdapterFactory

class GlobalErrorHandler : HttpResponseCallAdapterFactory.ErrorHandler {

    override fun onFailure(url: String, throwable: HttpResponseException) {
        throwable.code
    }
}
