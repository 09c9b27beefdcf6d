package app.ui.widget

import app.navigation.ChatSession
import app.vip.VipManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The payment activity's answer to a buy button ([BuyButtonBox]): true when paid. A payment
 * refreshes the VIP state and closes the paywall; either way [onStatusChange] hears the outcome
 * (false closes a retention popup).
 */
class BuyPayResult(
    private val scope: CoroutineScope,
    private val onStatusChange: (Boolean) -> Unit,
    private val session: ChatSession?,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val paid = result == true
        if (paid) {
            scope.launch { VipManager.refreshVipInfo(true) }
            session?.pop()
        }
        onStatusChange(paid)
    }
}
