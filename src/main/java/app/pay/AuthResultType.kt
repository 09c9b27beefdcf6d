package app.pay

/**
 * What a WeChat payment answered (WechatResultBus.callbackResults): [AuthIgnored] for paid (the
 * order check decides), [AuthCancelledSignal], or [ErrorCodeFailure] with the SDK's error code.
 */
abstract class AuthResultType

/** The user cancelled the WeChat payment. */
object AuthCancelledSignal : AuthResultType() {
    override fun toString(): String = "Cancelled"
}

/** The WeChat payment answered OK: nothing to report on this bus. */
object AuthIgnored : AuthResultType() {
    override fun toString(): String = "Ignored"
}
