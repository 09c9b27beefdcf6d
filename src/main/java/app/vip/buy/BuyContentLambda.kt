/*
 * Adapts a VipBuyScreen into a no-argument composable that draws VipBuyBottom at full width,
 * reading the screen's fields again on each composition.
 */
package app.vip.buy

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class BuyContentLambda(
    val params: VipBuyScreen
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val modifier2 = Modifier.fillMaxWidth()
        val userInfo = params.info
        val taskId = params.productName
        val usingType = params.pageName
        val product = params.key
        val isLogin = params.buyInfo
        // Arguments are positional: info, key, buyInfo, productName, pageName; each local holds
        // the field read just above it, whatever its name.
        VipBuyBottom(modifier2, userInfo, product, isLogin, taskId, usingType)
    }
}
