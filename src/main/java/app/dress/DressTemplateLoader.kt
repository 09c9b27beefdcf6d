package app.dress

import app.api.ApiClient
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.core.data.template.TemplateResult
import com.brirarix.picture.core.page.dress.DressViewModel

/** Loads the dress template list; on failure the list is set to empty. */
class DressTemplateLoader(private val viewModel: DressViewModel) {
    /**
     * A Failure result sets the list empty instead of keeping earlier templates.
     */
    suspend fun load() {
        val api = ApiClient.apiService()
        when (val result = api.fetchTemplates(6)) {
            is HttpResult.Success -> viewModel.templates.value = (result.data as TemplateResult).items.orEmpty()
            is HttpResult.Failure -> viewModel.templates.value = emptyList()
        }
    }
}
