package app.vip.buy

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class BuyContentLambda(
    val params: BuyParams
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val modifier2 = Modifier.fillMaxWidth()
        val userInfo = params.userInfo
        val taskId = params.taskId
        val usingType = params.usingType
        val product = params.product
        val isLogin = params.isLogin
        // The arguments are positional, so their order must follow VipBuyBottom's parameter list,
        // not the order they are read above.
        VipBuyBottom(modifier2, userInfo, product, isLogin, taskId, usingType)
    }
}
