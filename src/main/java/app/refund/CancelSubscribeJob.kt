package app.refund

import com.brirarix.picture.core.page.refund.RefundViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The refund page's 取消订阅 (unsubscribe) job, launched in the view model's scope. */
class CancelSubscribeJob(
    private val viewModel: RefundViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.cancelSubscribe()
    }
}
