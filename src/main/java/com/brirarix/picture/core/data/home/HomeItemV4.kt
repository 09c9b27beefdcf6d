package com.brirarix.picture.core.data.home

import com.brirarix.network.utils.int
import com.brirarix.network.utils.jsonObject
import com.brirarix.network.utils.list
import com.brirarix.network.utils.string
import app.task.TaskType

/** A home card (banner, grid item, chip) as the backend's home lists send it. */
data class HomeItemV4(
    val id: Int,
    val title: String?,
    val imageUrl: String?,
    val overlayUrl: String?,
    val buttonText: String?,
    val component: String?,
    /** The entry's template demos (a demo-led feature's entry has them). */
    val list: List<HomeSubItem>? = null,
) {
    /** The feature this item opens ([TaskType.UNKNOWN] when its component names none). */
    fun resolveComponent(): TaskType = TaskType.fromComponent(component)

    companion object {
        fun fromJson(value: Any?): HomeItemV4 = value.jsonObject().let {
            HomeItemV4(
                id = it.int("id") ?: 0,
                title = it.string("title"),
                imageUrl = it.string("image"),
                overlayUrl = it.string("overlay"),
                buttonText = it.string("button"),
                component = it.string("component"),
                list = it.list("list") { d ->
                    d.jsonObject().let { s -> HomeSubItem(s.string("prompt"), s.string("image"), s.string("video"), s.int("mode")) }
                },
            )
        }
    }
}
