/*
 * Cuts a URL down to its scheme and host.
 */
package com.brirarix.network.utils

object UrlUtils {

    fun getBaseUrl(url: String): String {
        var mIndex = -1
        var leftUrl = ""
        var rightUrl = url
        var base_url = ""
        mIndex = rightUrl.indexOf("://");
        if (mIndex != -1) {
            leftUrl = rightUrl.substring(0, mIndex + 3)
            rightUrl = rightUrl.substring(mIndex + 3)
        }

        mIndex = rightUrl.indexOf("/");
        if (mIndex == -1) {
            base_url = leftUrl + rightUrl
        } else {
            base_url = leftUrl + rightUrl.substring(0, mIndex + 1)
        }
        return base_url
    }
}
