@file:JvmName("BuyScreenKt")
@file:JvmMultifileClass

package buy

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation.LocalChatSession
import app.pay.PayFrom
import app.pay.PayType
import app.pay.PopType
import app.ui.widget.BuyPopImage
import app.ui.widget.BuyPopMate
import app.ui.widget.BuyPopSale
import app.ui.widget.BuyPopup_Mail
import app.ui.widget.PayButton
import app.vip.buy.CountdownTask
import android.os.SystemClock
import java.util.Timer
import kotlinx.coroutines.awaitCancellation
import com.brirarix.picture.R
import com.brirarix.picture.core.data.buy.BuyViewModel
import com.brirarix.picture.vip.data.UserVipInfo
import com.brirarix.picture.vip.data.VipProduct
import kotlinx.coroutines.flow.StateFlow

// The paywall widgets of BuyScreen (facade BuyScreenKt, shared with BuyScreen.kt).

/** The price cards of [info]'s products; [selected] is the chosen index, [onSelect] hears taps. */
@Composable
fun vipPriceList(info: UserVipInfo, selected: Int, onSelect: (Int) -> Any?) {
    LazyRow(
        modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        itemsIndexed(info.products) { index, product ->
            priceItem(Modifier.width(110.dp), index, product, index == selected) { onSelect(it) }
        }
    }
}

/** One price card: title, price and description; tapping it reports [index]. */
@Composable
fun priceItem(
    modifier: Modifier,
    index: Int,
    product: VipProduct,
    selected: Boolean,
    onClick: (Int) -> Unit,
) {
    Column(
        modifier = modifier
            .border(
                width = if (selected) 2.dp else 1.dp,
                color = if (selected) Color(0xFF51CC95) else Color(0xFFE5E5E5),
                shape = RoundedCornerShape(12.dp)
            )
            .clickable(onClickLabel = "支付页-价格-${product.title}") { onClick(index) }
            .padding(vertical = 16.dp, horizontal = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(product.priceText ?: product.title, fontSize = 14.sp, color = Color(0xFF2A2A2A))
        Text(
            "¥" + product.discount.ifEmpty { product.price },
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF2A2A2A)
        )
        if (!product.priceDesc.isNullOrEmpty()) {
            Text(product.priceDesc, fontSize = 10.sp, color = Color(0xFF999999))
        }
    }
}

/** The pay types [product] offers; [onChangeType] hears the one tapped. */
@Composable
fun buyTypeView(
    modifier: Modifier = Modifier,
    product: VipProduct,
    currentType: PayType,
    onChangeType: (PayType) -> Unit,
) {
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        product.payTypes?.forEach { way ->
            val type = PayType.fromName(way)
            BuyPayTypeLayout(this, type == currentType, type, onChangeType)
        }
    }
}

/** One pay type: its icon, its name and whether it is chosen. */
@Composable
fun BuyPayTypeLayout(
    scope: RowScope,
    selected: Boolean,
    payType: PayType,
    onSelect: (PayType) -> Unit,
) = with(scope) {
    Row(
        modifier = Modifier
            .weight(1f)
            .background(Color(0xFFF5F5F5), RoundedCornerShape(10.dp))
            .clickable(onClickLabel = "支付页2-支付类型-" + payType.tag) { onSelect(payType) }
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(payType.icon), "icon", Modifier.size(24.dp))
        Text(
            payType.title,
            Modifier.padding(start = 6.dp).weight(1f),
            fontSize = 12.sp,
            color = Color(0xFF2A2A2A)
        )
        Image(
            painterResource(if (selected) R.drawable.ic_pay_item_selected else R.drawable.ic_pay_item_unselected),
            "select",
            Modifier.size(18.dp)
        )
    }
}

/**
 * The green buy button: when [isAgree] answers true, starts paying for [product] by [payType]
 * (reported from the page with src [src], entry [payFrom], task [popId] and using type [sale]).
 */
@Composable
fun buyButtonGreen(
    product: VipProduct,
    payType: PayType,
    src: String,
    payFrom: PayFrom,
    popId: String?,
    sale: String?,
    isAgree: () -> Boolean,
) {
    PayButton(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .fillMaxWidth()
            .height(52.dp)
            .background(Color(0xFF51CC95), RoundedCornerShape(50)),
        payType = payType,
        product = product,
        entrance = "buy_page",
        src = src,
        exp = "exp",
        payFrom = payFrom,
        popType = PopType.BUY_PAGE,
        popId = popId,
        sale = sale,
        onResult = {},
        isAgree = isAgree
    ) {
        Text(
            text = (product.button ?: "立即开通") + " ¥" + product.discount.ifEmpty { product.price },
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * The agreement tick of the page: ticked from the start when the VIP info asks for no agreement
 * (agreement != 1); every change goes to [onUpdateAgreement].
 */
@Composable
fun vipAgreementCheck(
    userInfo: StateFlow<UserVipInfo?>,
    onUpdateAgreement: (Boolean) -> Unit,
) {
    val info by userInfo.collectAsState()
    val checked: MutableState<Boolean> = remember { mutableStateOf(info?.isNeedAgree != 1) }
    LaunchedEffect(Unit) { onUpdateAgreement(checked.value) }
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = {
            checked.value = !checked.value
            onUpdateAgreement(checked.value)
        }) {
            Image(
                painterResource(if (checked.value) R.drawable.ic_pay_dymic_select else R.drawable.ic_pay_dymic_unselect),
                "cb",
                Modifier.size(16.dp)
            )
        }
        Text("加入会员代表您同意《VIP扣费协议》、《用户服务协议》", fontSize = 11.sp, color = Color(0xFF999999))
    }
}

/**
 * The buy dialog of the page, shown while [visible] holds true: the offer of [product] and its buy
 * button; closing it answers [onDismiss] with false.
 */
@Composable
fun vipBuyDialog(
    visible: MutableState<Boolean>,
    product: VipProduct,
    src: String,
    payFrom: PayFrom,
    popId: String?,
    sale: String?,
    onDismiss: (Boolean) -> Unit,
) {
    if (!visible.value) return
    androidx.compose.ui.window.Dialog(onDismissRequest = { onDismiss(false) }) {
        Column(
            Modifier.background(Color.White, RoundedCornerShape(12.dp)).padding(vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(product.title, fontSize = 18.sp, fontWeight = FontWeight.Bold, color = Color(0xFF2A2A2A))
            if (!product.content.isNullOrEmpty()) {
                Text(product.content, Modifier.padding(16.dp), fontSize = 14.sp, color = Color(0xFF666666))
            }
            buyButtonGreen(product, product.payType, src, payFrom, popId, sale) { true }
        }
    }
}

/** One unit of a countdown: [amount] (two digits) in a dark box, followed by [label]. */
@Composable
fun timerItem(scope: RowScope, amount: Long, label: String) = with(scope) {
    Box(
        Modifier.background(Color(0xFF2A2A2A), RoundedCornerShape(4.dp)).padding(horizontal = 4.dp, vertical = 2.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(String.format("%02d", amount), color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
    Text(label, Modifier.padding(horizontal = 2.dp), color = Color(0xFF2A2A2A), fontSize = 12.sp)
}

/**
 * The offer countdown of the page (hours, minutes, seconds left): started once, until the time
 * limit (limit_time, minutes) of the first product that has one, on the uptime clock
 * ([CountdownTask] kind 1 ticks it and refreshes the offer when it runs out).
 */
@Composable
fun countDownLayout(modifier: Modifier) {
    val viewModel = viewModel<BuyViewModel>()
    val millis by viewModel.countdownFlow.collectAsState()
    LaunchedEffect(viewModel) {
        if (viewModel.countdownRunning) return@LaunchedEffect
        val minutes = viewModel.userInfo.value?.products?.firstOrNull { it.limitMinute > 0 }?.limitMinute
            ?: return@LaunchedEffect
        viewModel.countdownEndTime = SystemClock.uptimeMillis() + minutes * 60_000L
        viewModel.countdownRunning = true
        val timer = Timer()
        timer.schedule(CountdownTask(viewModel, 1), 0L, 10L)
        try {
            awaitCancellation()
        } finally {
            timer.cancel()
            viewModel.countdownRunning = false
        }
    }
    val left = millis.coerceAtLeast(0L)
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        timerItem(this, left / 3_600_000L, ":")
        timerItem(this, left / 60_000L % 60, ":")
        timerItem(this, left / 1_000L % 60, "")
    }
}
