package app.bririvel

import app.chat2.ApiClient
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.core.page.shuziren.BririVelViewModel

class LoadTemplatesCoroutine(
    private val viewModel: BririVelViewModel,
) {
    suspend fun run() {
        val templateResult = ApiClient.get().fetchTemplates(10)
        // A failed fetch leaves the current templates as they are.
        if (templateResult is HttpResult.Success) {
            viewModel.templateItems.clear()
            // A null items list leaves the templates empty.
            viewModel.templateItems.addAll(templateResult.data.items ?: emptyList())
        }

        // Runs after the template fetch, whatever its result.
        val extraResult = ApiClient.get().fetchExtraItems()
        if (extraResult is HttpResult.Success) {
            viewModel.extraItems.clear()
            viewModel.extraItems.addAll(extraResult.data)
        }
    }
}
