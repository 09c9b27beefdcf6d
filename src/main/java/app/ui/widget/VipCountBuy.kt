/*
 * Shows a bottom sheet for buying count-based VIP products. VipCountBuySheet composes the sheet
 * only while visible and sends dismissal to onAction. Inside it, VipCountBuyContent reads the
 * count list from VipManager.vipInfo and keeps the selected index and chosen pay type in
 * remembered state. It feeds the selected product and pay type into both the pay-type picker and
 * the buy button. Buy-status changes also call onAction, so one callback serves both dismissal and
 * purchase results.
 */
package app.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buy.buyTypeView
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope
import com.brirarix.picture.vip.data.VipProduct
import app.pay.PayType
import app.pay.PayFrom
import app.pay.PopType
import app.theme.ColorPalette
import app.theme.GradientPalette
import app.vip.VipManager

@Composable
fun VipCountBuyContent(onAction: () -> Unit, title: String, subtitle: String) {
    val selectedIndex = remember { mutableIntStateOf(0) }
    // collectAsState recomposes this content whenever VipManager publishes new vip info, and a
    // null info is treated the same as an empty list.
    val vipInfo by VipManager.vipInfo.collectAsState()
    val products = vipInfo?.countList ?: emptyList()

    // An empty countList leaves nothing to buy, so the content needs at least one product.
    if (products.isEmpty()) return
    // The selected index must be within products; it starts at 0 and the list was just checked to
    // be non-empty, so this is initially the first product.
    val product = products[selectedIndex.intValue]
    // The pay type starts as ALIPAY and is remembered, so the user's choice survives
    // recomposition.
    val paymentMethod = remember { mutableStateOf(PayType.ALIPAY) }

    val context = LocalContext.current
    // The constant key "init" launches this effect once when the content enters composition, not
    // on every recomposition.
    LaunchedEffect("init", block = DefaultPriceLoader(products, paymentMethod, null) as suspend CoroutineScope.() -> Unit)

    Column(
        modifier = Modifier
            .padding(top = 8.dp, bottom = 24.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null or empty bannerTitle falls back to the fixed heading.
        Text(
            text = product.bannerTitle.takeIf { !it.isNullOrEmpty() } ?: "AI功能次卡购买",
            modifier = Modifier.padding(vertical = 16.dp),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            style = TextStyle(brush = GradientPalette.horizontalBlueGradient),
        )
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Lists every product's title, and a null title becomes an empty text rather than
            // being skipped.
            items(products) {
                Text(it.title ?: "", color = ColorPalette.textColor)
            }
        }
        Spacer(Modifier.height(16.dp))
        // Gets the current pay type and writes the user's pick back into paymentMethod, which
        // recomposes the content and passes the new type on to BuyButtonBox.
        buyTypeView(
            Modifier.padding(horizontal = 24.dp),
            product,
            paymentMethod.value,
            { paymentMethod.value = it }
        )
        // The source, page, tag, payFrom and popType values are fixed for the count flow, while
        // sourceTag and subtitle come from the sheet's arguments. onStatusChange ignores the
        // status it receives and only calls onAction. isAgree always answers true.
        BuyButtonBox(
            modifier = Modifier
                .padding(start = 24.dp, top = 16.dp, end = 24.dp)
                .navigationBarsPadding()
                .fillMaxWidth()
                .background(
                    GradientPalette.horizontalBlueGradient, RoundedCornerShape(12)
                )
                .padding(vertical = 12.dp),
            payType = paymentMethod.value,
            product = product,
            source = "count_list",
            pageFrom = "count",
            tag = "bottom",
            payFrom = PayFrom.USING,
            popType = PopType.BUY_COUNT,
            sourceTag = title,
            subtitle = subtitle,
            onStatusChange = { onAction() },
            isAgree = { true },
        ) {
            // This uses the same fallback as the heading: a null or empty button text shows the
            // default label.
            Text(
                text = product.button.takeIf { !it.isNullOrEmpty() } ?: "立即购买",
                modifier = Modifier.align(Alignment.Center),
                color = ColorPalette.surface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * ModalBottomSheet is an experimental Material 3 API, hence the opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VipCountBuySheet(visible: Boolean, title: String, subtitle: String, onAction: () -> Unit) {
    // When visible turns false the sheet leaves composition and its remembered selection and pay
    // type are dropped, so reopening starts again from the first product and ALIPAY.
    if (visible) {
        // skipPartiallyExpanded opens the sheet fully. Dismissal only calls onAction, so the
        // caller must set visible to false there, because this composable never hides itself.
        ModalBottomSheet(
            onDismissRequest = onAction,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            shape = RoundedCornerShape(0.dp),
            containerColor = ColorPalette.surface,
            dragHandle = BottomSheetLambdas.bottomSheetComposable as @Composable () -> Unit,
            contentWindowInsets = SheetWindowInsets.INSTANCE as @Composable () -> WindowInsets,
        ) {
            VipCountBuyContent(onAction, title, subtitle)
        }
    }
}
