package app.pay

import kotlinx.coroutines.flow.MutableSharedFlow

/** Where the WeChat callbacks' results go: sign-in results and payment results. */
object WechatResultBus {
    val authResults = MutableSharedFlow<AuthResult>()
    val callbackResults = MutableSharedFlow<AuthResultType>()
}
