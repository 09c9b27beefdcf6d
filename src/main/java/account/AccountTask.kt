package account

import app.api.ApiClient
import app.vip.VipManager
import com.brirarix.network.core.HttpResult
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import user.UserComponents

/**
 * The account job run after the account was removed (kind 2): the device gets a fresh account of
 * its own (user/register) and the VIP state of that account is fetched.
 */
class AccountTask(
    @Suppress("unused") private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = ApiClient.userApi().registerAccount()
        if (result is HttpResult.Success) {
            UserComponents.userRepository.saveAccount(result.data)
        }
        VipManager.refreshVipInfo(true)
    }
}
