package app.vip.action

import app.vip.buy.VipBuyScreen
import com.brirarix.picture.core.vip.VipBuyViewModel

/**
 * Back on the VIP paywall (VipBuyScreen installs it, as kind 2, while a retention product
 * exists): leaving asks the view model for the retention popup, as the close button does.
 */
class VipScreenAction(
    private val viewModel: VipBuyViewModel,
    private val screen: VipBuyScreen,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> viewModel.buy(screen.info, screen.buyInfo, screen.productName, screen.pageName)
        }
    }
}
