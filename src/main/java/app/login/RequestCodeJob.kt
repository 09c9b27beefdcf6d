package app.login

import com.brirarix.picture.login.LoginViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The code button's job (launched by [LoginClickAction2]): sends the SMS code request and runs
 * the resend countdown. The continuation argument is the compiled lambda's slot and is not used.
 */
class RequestCodeJob(
    private val viewModel: LoginViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.requestCaptcha()
    }
}
