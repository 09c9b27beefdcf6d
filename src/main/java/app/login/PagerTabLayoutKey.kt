package app.login

import com.brirarix.picture.login.LoginViewModel
import kotlin.coroutines.Continuation

/**
 * Map step of the resend countdown ([requestCaptcha]): each tick keeps the code button locked
 * ([LoginViewModel.requesting]) and passes the seconds left on to the collector. The continuation
 * slot and [kind] (0) come from the compiled lambda.
 */
class PagerTabLayoutKey(
    private val viewModel: LoginViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (Long) -> Long {
    override suspend fun invoke(secondsLeft: Long): Long {
        viewModel.requesting = true
        return secondsLeft
    }
}
