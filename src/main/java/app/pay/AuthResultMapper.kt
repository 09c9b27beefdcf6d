/*
 * Maps a WeChat response's errCode onto callbackResults: cancel sends AuthCancelledSignal, success
 * sends AuthIgnored, and any other code is wrapped in ErrorCodeFailure, so only failures carry
 * detail.
 */
package app.pay

import com.tencent.mm.opensdk.modelbase.BaseResp
import kotlinx.coroutines.CoroutineScope

public class AuthResultMapper(
    private val baseResp: BaseResp
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val errCode = baseResp.errCode
        val result = when (errCode) {
            BaseResp.ErrCode.ERR_USER_CANCEL -> AuthCancelledSignal
            BaseResp.ErrCode.ERR_OK -> AuthIgnored
            else -> ErrorCodeFailure(errCode)
        }
        WechatResultBus.callbackResults.emit(result)
    }
}
