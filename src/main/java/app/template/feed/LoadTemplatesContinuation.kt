/*
 * Loads one page of templates from the API and publishes them, along with their tag categories, to
 * TemplateViewModel. The object is itself a suspend function of CoroutineScope, so invoking it
 * just runs run(). run() calls fetchTemplates once and writes both viewModel.templates and
 * viewModel.categories on every outcome. A failure or a null item list publishes an empty list,
 * not null, so TemplateListContent shows its empty view instead of the loading indicator.
 */
package app.template.feed

import app.api.ApiClient
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.core.page.feed.TemplateViewModel

/**
 * The completion argument is accepted but never stored.
 */
class LoadTemplatesContinuation(
    private val pageIndex: Int,
    private val viewModel: TemplateViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {

        when (val it = ApiClient.apiService().fetchTemplates(pageIndex)) {
            is HttpResult.Success -> {
                val resultTemplates = it.data.items
                val targetLiveData = viewModel.templates
                val category = viewModel.categories
                if (resultTemplates == null) {
                    targetLiveData.value = emptyList()
                    category.clear()
                } else {
                    targetLiveData.value = resultTemplates
                    val allTags = ArrayList<String>()
                    // Tags are collected in first-seen order with duplicates dropped: items tagged
                    // [a, b] and [b, c] give a, b, c, so the categories become 全部, a, b, c.
                    resultTemplates.forEach { item ->
                        item.extra?.tags?.forEach { tag ->
                            if (!allTags.contains(tag)) {
                                allTags.add(tag)
                            }
                        }
                    }
                    category.clear()
                    // 全部 always comes first; TemplateListContent compares the selected category
                    // against this literal to show the unfiltered list.
                    category.add("全部")
                    category.addAll(allTags)
                }
            }

            is HttpResult.Failure -> {
                viewModel.templates.value = emptyList()
                viewModel.categories.clear()
            }
        }
    }
}
