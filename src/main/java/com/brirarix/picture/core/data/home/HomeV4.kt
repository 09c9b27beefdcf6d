package com.brirarix.picture.core.data.home

import com.brirarix.network.utils.jsonObject
import com.brirarix.network.utils.list

/** One home page's lists: chat page main/extra items, AI tab top banners and random feed. */
data class HomeV4(
    val mainItems: List<HomeItemV4>?,
    val extraItems: List<HomeItemV4>?,
    val topList: List<HomeItemV4>?,
    val randomList: List<HomeItemV4>?,
) {
    companion object {
        fun fromJson(value: Any?): HomeV4 = value.jsonObject().let {
            HomeV4(
                mainItems = it.list("main", HomeItemV4::fromJson),
                extraItems = it.list("extra", HomeItemV4::fromJson),
                topList = it.list("top", HomeItemV4::fromJson),
                randomList = it.list("random", HomeItemV4::fromJson),
            )
        }
    }
}
