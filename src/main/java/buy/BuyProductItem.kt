/*
 * Lays out the VIP product card inside a lazy list item: a centered banner, the price plan list,
 * and, when a product is given, its description line and pay type selector. The selected tab index
 * comes from the caller's MutableIntState. Pay type choices flow back to BuyViewModel through a
 * remembered BuyCallback of kind 1.
 */
package buy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.lazy.LazyContentBuilder
import com.brirarix.picture.core.R
import com.brirarix.picture.core.data.buy.BuyViewModel
import com.brirarix.picture.vip.data.VipProduct
import app.pay.PayType
import app.theme.ColorPalette.textHint as paletteHint
import app.theme.ColorPalette.paletteTone01
import app.ui.component.StyledText

@Composable
fun LazyItemScope.BuyProductItem(
    uiState: BuyScreen,
    selectedTab: MutableIntState,
    viewModel: BuyViewModel,
    product: VipProduct?,
    selectedPlayType: PayType
) {

    Column(
        Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .background(paletteTone01),
        Arrangement.Top,
        Alignment.Start
    ) {
        Image(
            painter = painterResource(R.drawable.ic_vip_banner),
            contentDescription = "",
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        Column(
            Modifier
                .fillMaxWidth()
                .background(paletteTone01),
            Arrangement.Top,
            Alignment.Start
        ) {
            val userInfo = uiState.userInfo
            // Reading selectedTab.value during composition makes this block recompose whenever the
            // tab index changes.
            val curType = selectedTab.value
            // Rebuilt only when uiState or viewModel changes; LazyContentBuilder receives the
            // fixed argument 9.
            val changeAction = remember(uiState, viewModel) { LazyContentBuilder(uiState, viewModel, 9) }

            // 会员价格方案（列表选择）
            vipPriceList(userInfo, curType, changeAction)

            // 购买权益文案与支付方式
            if (product != null) {
                // A null content falls back to an empty string, and maxLines 1 keeps the text to a
                // single line.
                StyledText(
                    text = product.content ?: "",
                    modifier = Modifier
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                        .align(Alignment.CenterHorizontally),
                    color = paletteHint,
                    fontSize = 10.sp,
                    maxLines = 1,
                    minLines = 1
                )

                // The selector is skipped both when payTypes is null and when it is an empty list.
                if (!product.payTypes.isNullOrEmpty()) {
                    // A nonzero kind makes BuyCallback cast the chosen value to PayType and store
                    // it in selectedPay.
                    val curType2 = remember(viewModel) { BuyCallback(viewModel, 1) }
                    buyTypeView(
                        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 8.dp),
                        product = product,
                        currentType = selectedPlayType,
                        onChangeType = curType2
                    )
                }
            }
        }
    }
}
