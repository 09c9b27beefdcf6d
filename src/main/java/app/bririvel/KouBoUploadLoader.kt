/*
 * Fetches the voice-type list from the API and puts it in the view model's voiceTypes. Because the
 * class is a suspend function of a CoroutineScope, it can be handed straight to a coroutine
 * launcher, which ignores the scope.
 */
package app.bririvel

import app.api.ApiClient
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.core.page.shuziren.KouBoUploadViewModel

class KouBoUploadLoader(private val viewModel: KouBoUploadViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launcher's form (KouBoUploadLoader2): the completion slot of the coroutine it starts. */
    constructor(viewModel: KouBoUploadViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val rs = ApiClient.apiService().fetchList()
        // On any non-success result the previous list is left untouched rather than emptied.
        if (rs is HttpResult.Success) {
            viewModel.voiceTypes.clear()
            viewModel.voiceTypes += rs.data
        }
    }
}
