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
import app.util2.CommonUtils
import app.vip.buy.CountdownTask
import android.os.SystemClock
import java.util.Timer
import kotlinx.coroutines.awaitCancellation
import app.vip.buy.BaseBuyScreen
import app.vip.buy.BuyClickAction
import com.brirarix.picture.R
import com.brirarix.picture.core.data.buy.BuyViewModel
import com.brirarix.picture.vip.data.UserVipInfo
import com.brirarix.picture.vip.data.VipProduct
import kotlinx.coroutines.flow.StateFlow

/**
 * The second paywall (the VIP info's new_page is not 0): the product list of [state], the pay
 * type, the agreement tick and the green buy button, over [BuyViewModel]. [pageKey] is the funnel
 * the page was opened from; the entry, task id and using type are [BaseBuyScreen]'s.
 */
class BuyScreen(
    @JvmField val state: UserVipInfo,
    @JvmField val pageKey: String,
    payFrom: PayFrom,
    productName: String,
    pageName: String,
) : BaseBuyScreen(payFrom, productName, pageName) {

    override val route: String get() = "buy_${pageKey}_screen"

    /** The VIP info the page shows (the same as [state]). */
    val userInfo: UserVipInfo get() = state

    /** The entry the page was opened from (the same as [buyInfo]). */
    val payFrom: PayFrom get() = buyInfo

    /** The tab of the page layout the VIP info asks for (0 without one). */
    val selectedTab: Int get() = state.tab?.toIntOrNull() ?: 0

    /** The URL of the header video ([headerVideo]); empty until the opener sets one. */
    @JvmField var headerData: String = ""

    @Composable
    override fun content() {
        BuyContent(this)
    }
}

/** The page of a [BuyScreen]. */
@Composable
fun BuyContent(screen: BuyScreen) {
    val session = LocalChatSession.current
    val viewModel = viewModel<BuyViewModel>()
    val products = screen.state.products
    val selectedIndex = viewModel.selectedIndex
    val product = products.getOrNull(selectedIndex.intValue)
    val payType by viewModel.selectedPay
    val agreed by viewModel.isNeedAgree
    LaunchedEffect(screen) { LoadDefaultProductJob(viewModel, screen).run() }
    // Leaving (back or the close icon) goes through the retention rule of BuyClickAction.
    val onClose = remember(viewModel, product, screen, session) {
        BuyClickAction(viewModel, product, screen, session)
    }
    BackHandler(onBack = onClose)
    Box(Modifier.fillMaxSize().background(Color.White)) {
        LazyColumn(Modifier.fillMaxSize()) {
            item { BuyProductItem(screen, selectedIndex, viewModel, product, payType) }
            item { BuyContentSection(product, screen, payType, agreed, viewModel) }
        }
        IconButton(
            onClick = onClose,
            modifier = Modifier.statusBarsPadding().padding(start = 8.dp, top = 8.dp)
        ) {
            Icon(Icons.Default.Close, contentDescription = "Close", tint = Color(0xFF999999))
        }
    }
    // Leaving with an offer: the retention popup of the offered product, in its pop_style. Closing
    // it unpaid leaves the page.
    val popProduct = viewModel.popProduct.value
    if (viewModel.popVisible.value && popProduct != null) {
        // A payment closes the page itself (BuyPayResult); the popup only reports it.
        val onPaid: (Boolean) -> Unit = {}
        val onClose: (Boolean) -> Unit = { paid ->
            viewModel.popVisible.value = false
            if (!paid) {
                CommonUtils.reportCloseBuyEvent(session, PopType.BUY_BACK_POP, screen.buyInfo, screen.productName, screen.pageName)
            }
        }
        when (popProduct.popStyle) {
            "sale" -> BuyPopSale(popProduct, screen.buyInfo, screen.productName, screen.pageName, onPaid, onClose)
            "mate" -> BuyPopMate(popProduct, screen.buyInfo, screen.productName, screen.pageName, onPaid, onClose)
            "image" -> BuyPopImage(popProduct, screen.buyInfo, screen.productName, screen.pageName, onPaid, onClose)
            else -> BuyPopup_Mail(popProduct, screen.pageKey, screen.buyInfo, screen.productName, screen.pageName, onPaid, onClose)
        }
    }
    // Buy pressed without the tick: the agreement is asked for once more.
    if (viewModel.promptShown.value) {
        AlertDialog(
            onDismissRequest = { viewModel.promptShown.value = false },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.promptShown.value = false
                    viewModel.isNeedAgree.value = true
                }) { Text("同意") }
            },
            dismissButton = {
                ConfirmAgreementDialogContent { viewModel.promptShown.value = false }.Content()
            },
            text = { Text("请阅读并同意《VIP扣费协议》和《用户服务协议》") }
        )
    }
}

