/*
 * Credential record read from JSON whose snake_case keys map to the fields through the Json
 * annotations; only accessKeyId and accessKeySecret are required, and expirationTimestamp is -1
 * when its key is absent.
 */
package com.brirarix.picture.log

import com.squareup.moshi.Json as i
import com.squareup.moshi.JsonClass as m_2
@m_2(generateAdapter = true)
data class AliyunAccessKey(
    @i(name = "expiration_time")
    val expirationTime: String?,
    @i(name = "expiration_timestamp")
    val expirationTimestamp: Long = -1,
    @i(name = "access_key_id")
    val accessKeyId: String,
    @i(name = "access_key_secret")
    val accessKeySecret: String,
    @i(name = "security_token")
    val securityToken: String?,
)
