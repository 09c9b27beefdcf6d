package com.brirarix.picture.core.home.tab.discover

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.discover.PeigeType
import app.discover.rememberDiscoverLoadEffect
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.core.data.template.TemplateItem
import kotlinx.coroutines.launch

/**
 * The Discover tab: three pages (推荐/精选/最新) of templates, each with the tags found in its
 * items ("全部" first) and one tag [keyword] shared by the pages. A page's list is null while it
 * loads and empty when loading failed.
 */
class DiscoverViewModel : ViewModel() {

    val tabs: List<PeigeType> = PeigeType.entries

    /** The page types by page index. */
    val taskTypes: List<PeigeType> get() = tabs

    /** The selected tag; empty selects all. */
    @JvmField
    val keyword: MutableState<String> = mutableStateOf("")

    val selectedTag: MutableState<String> get() = keyword

    val recommendItems: MutableState<List<TemplateItem>?> = mutableStateOf(null)
    val featuredItems: MutableState<List<TemplateItem>?> = mutableStateOf(null)
    val newestItems: MutableState<List<TemplateItem>?> = mutableStateOf(null)

    /** Each page's tags: "全部" and then the items' tags in first-seen order. */
    val recommendTemplates: MutableList<String> = androidx.compose.runtime.mutableStateListOf()
    val featuredTemplates: MutableList<String> = androidx.compose.runtime.mutableStateListOf()
    val newestTemplates: MutableList<String> = androidx.compose.runtime.mutableStateListOf()

    /** A page came into composition: its list is loaded unless it already holds items. */
    fun markPageVisible(page: Int) {
        if (itemsOf(tabs[page]).value.isNullOrEmpty()) loadPage(page)
    }

    /** Loads (again) the list of page [page]. */
    fun loadPage(page: Int) {
        viewModelScope.launch { rememberDiscoverLoadEffect(tabs[page], this@DiscoverViewModel) }
    }

    suspend fun loadRecommend() = load(PeigeType.RECOMMEND)

    suspend fun loadFeatured() = load(PeigeType.FEATURED)

    suspend fun loadNewest() = load(PeigeType.NEWEST)

    private fun itemsOf(tab: PeigeType) = when (tab) {
        PeigeType.RECOMMEND -> recommendItems
        PeigeType.FEATURED -> featuredItems
        PeigeType.NEWEST -> newestItems
    }

    private fun tagsOf(tab: PeigeType) = when (tab) {
        PeigeType.RECOMMEND -> recommendTemplates
        PeigeType.FEATURED -> featuredTemplates
        PeigeType.NEWEST -> newestTemplates
    }

    private suspend fun load(tab: PeigeType) {
        val items = itemsOf(tab)
        items.value = null
        when (val result = ApiClient.apiService().fetchDiscover(tab.tab)) {
            is HttpResult.Success -> {
                val list = result.data.items.orEmpty()
                val tags = tagsOf(tab)
                tags.clear()
                tags.add("全部")
                list.forEach { item -> item.extra?.tags?.forEach { if (it !in tags) tags.add(it) } }
                items.value = list
            }
            is HttpResult.Failure -> items.value = emptyList()
        }
    }
}
