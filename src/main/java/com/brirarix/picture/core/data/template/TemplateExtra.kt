/*
 * Holds optional extra details for a template, with every field nullable so any key may be
 * missing, and maps each field to its JSON name for Moshi.
 */
package com.brirarix.picture.core.data.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TemplateExtra(
    @Json(name = "dressType") val dressType: Int?,
    @Json(name = "tags") val tags: List<String>?,
    @Json(name = "nickName") val nickName: String?,
    @Json(name = "avatar") val avatar: String?,
    @Json(name = "likeNum") val likeNum: Int?,
    @Json(name = "prompt") val prompt: String?
) : Serializable
