/*
 * Converts a WeChat SDK auth response into an AuthResult and emits it on
 * WechatResultBus.authResults: cancel becomes AuthCancelled, success carries the SendAuth code,
 * and any other errCode is wrapped with its value.
 */
package app.pay

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.CoroutineScope

public class AuthResultEmitter(
    private val baseResp: BaseResp
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val errCode = baseResp.errCode
        val result = when (errCode) {
            BaseResp.ErrCode.ERR_USER_CANCEL -> AuthCancelled
            // Success assumes the response is a SendAuth.Resp; any other type throws here.
            BaseResp.ErrCode.ERR_OK -> AuthSuccess((baseResp as SendAuth.Resp).code)
            else -> ErrorCodeResult(errCode)
        }
        WechatResultBus.authResults.emit(result)
    }
}
