/*
 * Account record mapped to JSON by the snake_case names in @Json. Every field except userId falls
 * back to its declared default when absent from the JSON.
 */
package com.brirarix.picture.user.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAccountBean(
    @Json(name = "user") val userId: String,
    @Json(name = "token") val token: String? = null,
    @Json(name = "nickname") val nickName: String = "",
    @Json(name = "avatar") val avatar: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "create_at") val createAt: Long = -1L,
    @Json(name = "update_at") val updateAt: Long = -1L,
)
