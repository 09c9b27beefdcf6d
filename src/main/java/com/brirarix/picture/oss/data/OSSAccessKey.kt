/*
 * Holds temporary storage credentials with their endpoint and bucket, read from JSON under
 * capitalised keys; isValid decides whether they can still be used.
 */
package com.brirarix.picture.oss.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OSSAccessKey(
    @Json(name = "AccessKeyId")
    val accessKeyId: String = "",
    @Json(name = "AccessKeySecret")
    val accessKeySecret: String = "",
    @Json(name = "SecurityToken")
    val securityToken: String = "",
    @Json(name = "Expiration")
    val expiration: Long = 0,
    @Json(name = "Endpoint")
    val endpoint: String = "",
    @Json(name = "Bucket")
    val bucket: String = "",
) {
    /**
     * True only when all five strings are non-empty and expiration, read as seconds, lies ahead of
     * now; the default 0 always fails.
     */
    fun isValid(): Boolean {
        return accessKeyId.isNotEmpty() &&
                accessKeySecret.isNotEmpty() &&
                securityToken.isNotEmpty() &&
                endpoint.isNotEmpty() &&
                bucket.isNotEmpty() &&
                expiration * 1000 > System.currentTimeMillis()
    }
}
