/*
 * One sub-entry of HomeItem.list; every field is nullable with a default, and the class implements
 * java.io.Serializable.
 */
package com.brirarix.picture.core.data.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class HomeSubItem(
    @param:Json(name = "prompt")
    val prompt: String? = "",

    @param:Json(name = "image")
    val image: String? = "",

    @param:Json(name = "video")
    val video: String? = "",

    @param:Json(name = "mode")
    val mode: Int? = -1,
) : Serializable
