/*
 * One JSON-mapped entry; only enable has a default, and list may be null or absent.
 */
package com.brirarix.picture.core.data.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.task.TaskType

@JsonClass(generateAdapter = true)
data class HomeItem(
    @param:Json(name = "enable") val enable: Boolean = false,
    @param:Json(name = "component") val component: String,
    @param:Json(name = "image") val image: String,
    @param:Json(name = "text") val text: String,
    @param:Json(name = "list") val list: List<HomeSubItem>?,
    @param:Json(name = "ItemType") val type: Int
) {
    /**
     * Delegates to TaskType.fromComponent with the raw component string.
     */
    fun resolveComponent(): TaskType {
        return TaskType.fromComponent(component)
    }
}
