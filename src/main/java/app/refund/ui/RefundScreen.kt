/*
 * Builds the refund and auto-renew pages. RefundScreen hosts a Scaffold with a fixed top bar and
 * starts refundEffect, which loads the view model and then shows a toast for each limit-reached
 * event. The other composables are page variants and their pieces: a lifetime-member page with a
 * customer-service card, instructions for turning off auto-renewal with its status and button, a
 * result page after turning it off, and a dialog that wraps RefundSecondConfirm. Each one that
 * needs data gets RefundViewModel through viewModel(), so they share the instance held by the
 * current ViewModelStoreOwner. Taps go to action objects that are given a remembered Long state,
 * the view model or chat session, and a number.
 */
package app.refund.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.base.BaseComposable
import app.theme.ColorPalette
import com.brirarix.picture.core.page.refund.RefundViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.navigation.LocalChatSession
import app.ui.DebouncedClickAction
import app.ui.component.ClickTrackingAction
import app.ui.component.StyledText
import app.ui.widget.DeferredAction
import model.HeaderItem
import com.brirarix.picture.R
import app.ui.widget.AppTopBar
import app.util2.ToastUtil


class RefundScreen : BaseComposable() {
    override val route = "refund"

    @Composable
    override fun KmContent() {
        // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so
        // composables below that ask for RefundViewModel under the same owner get this same
        // object.
        val viewModel = viewModel<RefundViewModel>()
        // The state value is read during composition and passed on as it is. RefundScreenContent
        // sees a newer value only when this composable composes again.
        val screenState = viewModel.uiState.value
        // The key is a constant, so the effect starts once when the screen enters composition and
        // is not restarted on recomposition. Its coroutine is cancelled when the screen leaves,
        // which also ends the event collection in refundEffect.
        LaunchedEffect("") {
            refundEffect(viewModel)
        }
        // The padding Scaffold hands to its content leaves room for the top bar. Passing it to
        // RefundScreenContent keeps the page from drawing under the bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = RefundScreenParts.topBar,
            containerColor = ColorPalette.pageBackground,
        ) { padding ->
            RefundScreenContent(screenState, viewModel)(padding)
        }
    }
}

/** The refund page's parts: its top bar. */
object RefundScreenParts {
    /**
     * A single lambda stored in the object is used as the Scaffold topBar slot, and the title text
     * is fixed.
     */
    val topBar: @Composable () -> Unit = { AppTopBar("续费/退订") }
}

/**
 * Loads the page, then answers its events while it is shown: a refund past the limit gets a toast.
 */
suspend fun refundEffect(viewModel: RefundViewModel) {
    // load() runs to its end before collection starts, because both calls run in order in the same
    // coroutine.
    viewModel.load()
    // Only an event equal to RefundLimitReached is acted on. Every other event is passed over
    // without effect.
    viewModel.events.collect { event ->
        if (event == RefundLimitReached) ToastUtil.show("退款次数已达上限")
    }
}




/**
 * Declared on ColumnScope, it emits two siblings into the caller's column: the bordered card and
 * then the working-hours note. The caller's column arranges and aligns both.
 */
@Composable
fun ColumnScope.customerServiceCard() {
    // The horizontal padding comes before fillMaxWidth, background and border. This insets the
    // card 32dp on each side, and the fill and the 1dp border are both drawn on the same 8dp
    // rounded shape inside that inset.
    Box(
        modifier = Modifier
            .padding(horizontal = 32.dp)
            .fillMaxWidth()
            .background(
                color = ColorPalette.colorSurface,
                shape = RoundedCornerShape(8.dp)
            )
            .border(
                border = BorderStroke(1.dp, ColorPalette.colorBorder),
                shape = RoundedCornerShape(8.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // This column and the one nested in it each add 12dp of vertical padding, so the contact
        // text sits 24dp from the card's top and bottom edges.
        Column(
            modifier = Modifier
                .padding(vertical = 12.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // remember keeps the same click handler across recompositions instead of building
                // a new one each time.
                // The merged lambda SingletonFactory kind 6 does nothing: the text only shows.
                val onServiceClick = remember { {} }
                // The text is made clickable with the remembered handler, so it takes taps and
                // shows the default click indication, but a tap changes nothing.
                Text(
                    text = "微信客服请联系 : example-support",
                    modifier = Modifier
                        .clickable(onClick = onServiceClick),
                    color = ColorPalette.colorBorder,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
    // This Text is outside the Box, so it lands in the caller's column under the card, 20dp below
    // it.
    Text(
        modifier = Modifier
            .padding(top = 20.dp),
        text = "请于工作时间联系哦",
        color = ColorPalette.colorText,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal
    )
}

/**
 * The page shown to lifetime members: an 80dp icon, a title, an 80dp gap, and then the
 * customer-service card and note, centred by this column.
 */
@Composable
fun foreverInfoPage() {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            modifier = Modifier
                .padding(top = 60.dp, bottom = 16.dp)
                .size(80.dp),
            painter = painterResource(R.drawable.vip_bg),
            contentDescription = "vip"
        )
        StyledText(
            modifier = Modifier.padding(top = 24.dp, bottom = 48.dp),
            text = "您是我们的终身VIP用户",
            color = ColorPalette.colorText,
            fontSize = 24.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(Modifier.height(80.dp))
        // The enclosing Column supplies the ColumnScope receiver this extension needs.
        customerServiceCard()
    }
}

@Composable
fun RowScope.itemHeaderItem(item: HeaderItem) {
    // weight(1f) gives each item an equal share of the row's width, whatever the label length. For
    // example, four items each take a quarter.
    Column(
        modifier = Modifier.weight(1f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            modifier = Modifier.padding(top = 14.dp, bottom = 8.dp),
            painter = painterResource(item.iconRes),
            contentDescription = ""
        )
        Text(
            text = item.label,
            color = ColorPalette.colorText,
            fontSize = 12.sp
        )
    }
}

@Composable
fun itemHeaderRow(list: List<HeaderItem>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // An empty list gives an empty row. Because every child is weighted, SpaceBetween has no
        // leftover width to share out.
        list.forEach {
            itemHeaderItem(it)
        }
    }
}

@Composable
fun noVipLayout() {
    // The chat session is read from the composition local during composition and captured by the
    // click lambda below.
    val chatSession = LocalChatSession.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StyledText(
            modifier = Modifier.padding(20.dp),
            text = "    在Android系统的手机上，取消订阅的路径为：\n在支付宝客户端上登录当时付款的支付宝账号，再点击“我的”->“设置”->“支付设置”->“免密支付/自动扣款”，找到“${stringResource(R.string.app_name)}自动续费”，点击“关闭服务”，根据页面提示进行确认关闭操作即可",
            color = ColorPalette.colorText,
            fontSize = 16.sp,
            lineHeight = 1.4.em,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.05.em
        )
        // The weighted Spacer takes all remaining height of the full-size column. This pushes the
        // button to the bottom, where its 100dp bottom padding holds it off the edge.
        Spacer(Modifier.weight(1f))
        // The remembered Long state outlives each ClickTrackingAction, which is built anew on
        // every tap, so whatever the action stores in it carries over from one tap to the next.
        val clickTracker = remember { mutableLongStateOf(0) }
        TextButton(
            modifier = Modifier.padding(start = 32.dp, end = 32.dp, bottom = 100.dp),
            onClick = { ClickTrackingAction(clickTracker, chatSession, 3).invoke() },
            shape = RoundedCornerShape(8.dp),
            contentPadding = PaddingValues(0.dp),
            content = { with(TextButtonLabel) { invoke() } }
        )
    }
}

@Composable
fun refundSecondConfirm() {
    val refundViewModel = viewModel<RefundViewModel>()
    // Both values are read from the view model during composition and handed to a new
    // RefundSecondConfirm on each recomposition. The dialog shows newer data only when this
    // composable composes again.
    val vipInfo = refundViewModel.vipInfo
    val refundInfo = refundViewModel.refundInfo
    val chatSession = LocalChatSession.current
    // remember keeps one handler object across recompositions, so the Dialog is not handed a new
    // one on every recomposition.
    // The merged lambda SingletonFactory kind 6 does nothing: the dialog is left by its buttons.
    val dismissRequest = remember { {} }
    // Dialog calls onDismissRequest for a back press or a tap outside. With the remembered no-op
    // handler, neither of these closes the dialog.
    Dialog(
        onDismissRequest = dismissRequest,
        content = { RefundSecondConfirm(refundInfo, vipInfo, refundViewModel, chatSession).Content() }
    )
}

/**
 * Shows the same auto-renew cancellation instructions as noVipLayout, followed by the current
 * status and the cancel button from unsubscribeRenewalVipLayout.
 */
@Composable
fun unsubscribeScreen() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StyledText(
            modifier = Modifier.padding(20.dp),
            text = "    在Android系统的手机上，取消订阅的路径为：\n在支付宝客户端上登录当时付款的支付宝账号，再点击“我的”->“设置”->“支付设置”->“免密支付/自动扣款”，找到“${stringResource(R.string.app_name)}自动续费”，点击“关闭服务”，根据页面提示进行确认关闭操作即可",
            color = ColorPalette.colorText,
            fontSize = 16.sp,
            lineHeight = 1.4.em,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.05.em
        )
        // This composable gets its own RefundViewModel through viewModel(), so nothing needs to be
        // passed in.
        unsubscribeRenewalVipLayout()
    }
}

@Composable
fun unsubscribeRenewalResult() {
    val refundViewModel = viewModel<RefundViewModel>()
    val vipLevel = refundViewModel.vipLevel
    val chatSession = LocalChatSession.current
    val vipInfo = refundViewModel.vipInfo
    // product is null whenever vipInfo is null. It is passed to DeferredAction as it is.
    val product = vipInfo?.product
    val refundInfo = refundViewModel.refundInfo
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            modifier = Modifier
                .padding(top = 40.dp, bottom = 32.dp)
                .size(100.dp),
            painter = painterResource(R.drawable.carbon_success),
            contentDescription = "success"
        )
        Text(
            modifier = Modifier.padding(bottom = 48.dp),
            text = "自动续费关闭成功",
            color = ColorPalette.colorText,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            modifier = Modifier.padding(vertical = 24.dp),
            text = "自动续费状态：关闭",
            color = ColorPalette.colorText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        // remember keeps this Long state across recompositions, so it survives the DeferredAction
        // being rebuilt.
        val clickTracker = remember { mutableLongStateOf(0) }
        // The DeferredAction object is itself the onClick handler. It is built on each composition
        // from the values read above, so a tap uses the vipLevel, refundInfo and product from the
        // latest composition.
        Button(
            modifier = Modifier.wrapContentSize(),
            onClick = DeferredAction(clickTracker, vipLevel, refundInfo, product, refundViewModel, chatSession, 1),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ColorPalette.colorSurface,
                contentColor = ColorPalette.colorAccent
            ),
            contentPadding = PaddingValues(horizontal = 64.dp, vertical = 16.dp),
            border = BorderStroke(1.dp, ColorPalette.colorAccent),
            content = { with(ApplyRefundButtonLabel) { invoke() } }
        )
    }
}

@Composable
fun unsubscribeRenewalVipLayout() {
    val refundViewModel = viewModel<RefundViewModel>()
    // The divider, status text and button are centred in a column inset 20dp from each side.
    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Divider()
        Text(
            modifier = Modifier.padding(vertical = 24.dp),
            text = "自动续费状态：已开启",
            color = ColorPalette.colorText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        val clickTracker = remember { mutableLongStateOf(0) }
        // Padding comes before fillMaxWidth, so the button spans the column's width minus 80dp on
        // each side. A new DebouncedClickAction is made per tap, reusing the remembered state and
        // the shared view model.
        Button(
            modifier = Modifier
                .padding(horizontal = 80.dp)
                .fillMaxWidth(),
            onClick = { DebouncedClickAction(receiver = clickTracker, extra = refundViewModel, caseId = 7).invoke() },
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ColorPalette.colorSurface,
                contentColor = ColorPalette.colorAccent
            ),
            contentPadding = PaddingValues(vertical = 16.dp),
            border = BorderStroke(1.dp, ColorPalette.colorAccent),
            content = { with(CancelAutoRenewButtonLabel) { invoke() } }
        )
    }
}
