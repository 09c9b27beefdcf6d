/*
 * Suspend lambda that refreshes VIP info with refreshVipInfo(false), unlike the true flag used at
 * home launch.
 */
package app.pay

import kotlinx.coroutines.CoroutineScope
import app.vip.VipManager

public class SessionRefresher : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        VipManager.refreshVipInfo(false)
    }
}
