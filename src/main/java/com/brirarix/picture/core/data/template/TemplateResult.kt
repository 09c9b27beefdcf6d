/*
 * Holds one page of template results: a required total count and an optional list of items.
 */
package com.brirarix.picture.core.data.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TemplateResult(
    @Json(name = "total") val total: Int,
    @Json(name = "items") val items: List<TemplateItem>?
)
