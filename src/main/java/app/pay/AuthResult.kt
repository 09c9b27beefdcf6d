package app.pay

/**
 * What a WeChat sign-in answered (WechatResultBus.authResults): [AuthSuccess] with the code,
 * [AuthCancelled], or [ErrorCodeResult] with the SDK's error code.
 */
abstract class AuthResult

/** The user cancelled the WeChat sign-in. */
object AuthCancelled : AuthResult() {
    override fun toString(): String = "Cancelled"
}
