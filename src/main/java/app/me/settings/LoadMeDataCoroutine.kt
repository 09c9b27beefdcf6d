package app.me.settings

import app.api.ApiClient
import androidx.compose.runtime.MutableState
import com.brirarix.network.core.HttpResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads the items into [data] (LoadAgreementsContinuation launches it), then clears [loading]. */
class LoadMeDataCoroutine(
    private val data: ArrayList<Any>,
    private val loading: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    /** The form the decompiled launcher calls, with the continuation it never uses. */
    constructor(data: ArrayList<Any>, loading: MutableState<Boolean>, continuation: Continuation<*>?) : this(data, loading)

    override suspend fun invoke(scope: CoroutineScope) {
        // On failure data keeps its old contents; loading is cleared on either outcome.
        when (val result = ApiClient.apiService().fetchExtraItems()) {
            is HttpResult.Success<*> -> {
                data.clear()
                data.addAll(result.data as Collection<Any>)
            }
            is HttpResult.Failure -> {}
        }
        loading.value = false
    }
}
