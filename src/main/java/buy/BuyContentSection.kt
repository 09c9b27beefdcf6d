/*
 * Renders the purchase area for one product: the buy button, then the agreement check, then bottom
 * inset padding. Both children get remembered callbacks built from the same BuyViewModel. The
 * button reads the agreement flag through one callback, and the check writes it back through the
 * other.
 */
package buy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.login.LoginToggleAction
import com.brirarix.picture.core.data.buy.BuyViewModel
import com.brirarix.picture.vip.data.VipProduct
import app.pay.PayType

/**
 * 购买区域容器。
 * - 无商品时不展示内容
 * - 商品存在时展示底部购买按钮区与协议勾选
 */
@Composable
fun BuyContentSection(
    product: VipProduct?,
    uiState: BuyScreen,
    isSelected: PayType,
    isHighlighted: Boolean,
    viewModel: BuyViewModel
) {
    if (product == null) return
    Column(
        Modifier.padding(top = 8.dp).fillMaxWidth(),
        Arrangement.Top,
        Alignment.Start
    ) {
        val productName = uiState.productName
        val pageName = uiState.pageName
        // Keyed on isHighlighted and viewModel, so a new action is built only when either of them
        // changes.
        val loginToggleAction = remember(isHighlighted, viewModel) {
            LoginToggleAction(isHighlighted, viewModel)
        }

        // LoginToggleAction answers the agreement flag (and asks for it when missing).
        buyButtonGreen(
            product, isSelected, uiState.pageKey, uiState.payFrom, productName, pageName,
            loginToggleAction as () -> Boolean
        )

        // Kind 0 makes BuyCallback store the checkbox value in isNeedAgree, and a value that is
        // not a Boolean would fail the cast.
        val agreeAction = remember(viewModel) { BuyCallback(viewModel, 0) }
        vipAgreementCheck(
            userInfo = viewModel.userInfo,
            onUpdateAgreement = agreeAction
        )

        // Adds the navigation bar height at the bottom so the agreement row is not drawn behind
        // the system bar.
        Spacer(Modifier.navigationBarsPadding())
    }
}
