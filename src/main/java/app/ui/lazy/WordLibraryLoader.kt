package app.ui.lazy

import app.api.ApiClient
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.core.page.word.WordLibraryViewModel
import kotlinx.coroutines.CoroutineScope

/** Loads the word library's categories from the backend into the view model. */
class WordLibraryLoader(private val viewModel: WordLibraryViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = ApiClient.apiService().getWordLibrary()
        if (result is HttpResult.Success) {
            viewModel.tags.value = result.data
        }
    }
}
