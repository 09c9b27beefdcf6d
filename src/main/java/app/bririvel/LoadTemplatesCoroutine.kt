/*
 * Loads templates and extra items from the API into the BririVelViewModel's lists, one request
 * after the other. It is typed as a suspend function of CoroutineScope so it can be launched
 * directly, and it ignores the scope argument.
 */
package app.bririvel

import app.api.ApiClient
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.core.page.shuziren.BririVelViewModel

class LoadTemplatesCoroutine(
    private val viewModel: BririVelViewModel,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launcher's form (BririVelLoader): the completion slot of the coroutine it starts. */
    constructor(viewModel: BririVelViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val templateResult = ApiClient.apiService().fetchTemplates(10)
        // On any result other than Success the list keeps its old contents; a Success with null
        // items empties it.
        if (templateResult is HttpResult.Success) {
            viewModel.templates.clear()
            viewModel.templates.addAll(templateResult.data.items ?: emptyList())
        }

        val extraResult = ApiClient.apiService().fetchExtraItems()
        if (extraResult is HttpResult.Success) {
            viewModel.extraItems.clear()
            viewModel.extraItems.addAll(extraResult.data)
        }
    }
}
