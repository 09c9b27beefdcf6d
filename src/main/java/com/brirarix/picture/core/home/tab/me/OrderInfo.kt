/*
 * Holds one order's id and title, read from the order_id and title JSON keys.
 */
package com.brirarix.picture.core.home.tab.me

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderInfo(
    @Json(name = "order_id") val id: String,
    @Json(name = "title") val title: String
)
