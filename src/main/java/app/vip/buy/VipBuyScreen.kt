/*
 * Shows the VIP purchase page as a routed screen: it picks a target product from the user's VIP
 * info, lays out a bottom buy bar and a banner, and wires payment and back-press flows through one
 * VipBuyViewModel. Payment requests emitted by the view model are turned into activity launches
 * whose results go to BuyPayResult. Back presses go to a VipScreenAction when a product exists;
 * the view model's back-popup flag then decides whether a mail-style popup or VipBuyDialog is
 * drawn, chosen by the product's show field.
 */
package app.vip.buy

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import app.ui.widget.BuyPayResult
import com.brirarix.picture.core.page.buy.activities.BuyContract
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation.LocalChatSession as LocalSession
import app.pay.PayFrom
import app.ui.widget.BuyPopupMail
import app.vip.action.VipScreenAction
import com.brirarix.picture.core.vip.VipBuyViewModel
import com.brirarix.picture.vip.data.UserVipInfo

/**
 * 会员购买页
 */
class VipBuyScreen(
    val info: UserVipInfo,
    override val key: String,
    payFrom: PayFrom,
    productName: String,
    pageName: String
) : BaseBuyScreen(payFrom, productName, pageName) {
    /**
     * The route is built from key, so two of these screens have different routes only if their
     * keys differ; key "a" gives "vip_buy_a_screen".
     */
    private val tag = "vip_buy_${key}_screen"

    override val route: String get() {
        return tag
    }

    @Composable
    override fun content() {
        val session = LocalSession.current
        val viewModel = viewModel<VipBuyViewModel>()
        // The retention popup's flag (back asks for it, VipBuyViewModel.buy; its close clears it).
        val agree = viewModel.backPopupVisible.collectAsState().value
        // Payments asked for from the second-confirm dialog (VipBuyViewModel.pay) start the
        // payment activity here; a payment refreshes VIP and closes the paywall.
        val scope = rememberCoroutineScope()
        val payLauncher = rememberLauncherForActivityResult(
            BuyContract(),
            remember(scope, session) { BuyPayResult(scope, {}, session) }
        )
        // Keyed on the view model, so the collection starts once and restarts only if a different
        // view model instance is supplied; each emitted request launches the contract once.
        LaunchedEffect(viewModel) { viewModel.payRequests.collect { payLauncher.launch(it) } }
        Scaffold(
            bottomBar = { BuyContentLambda(this)() },
            contentWindowInsets = ScaffoldDefaults
                .contentWindowInsets
                .exclude(WindowInsets.statusBars)
                .exclude(WindowInsets.navigationBars)
        ) { paddings ->
            val product = remember {
                // Remembered without keys, so the target product is looked up once while this
                // content stays composed.
                info.findTargetProduct()
            }
            if (product != null) {
                // With no target product no handler is registered here, so a back press is left to
                // other handlers or the system default.
                BackHandler(
                    onBack = remember(viewModel, this) {
                        VipScreenAction(viewModel, this, 2)
                    }
                )
            }
            Surface(
                modifier = Modifier
                    .padding(paddings)
                    .fillMaxSize(),
                color = Color.White
            ) {
                VipBuyBanner(
                    remember(product, viewModel, this, session) {
                        BuyClickAction(product, viewModel, this, session)
                    }
                )
                // Neither purchase popup is shown until back asked for it and a product exists.
                if (product != null && agree) {
                    // Only an explicit false picks the mail popup; show == true or null goes to
                    // VipBuyDialog.
                    if (product.show == false) {
                        BuyPopupMail(
                            product,
                            key, buyInfo, productName, pageName,
                            remember(viewModel) { BuyDialogResultHandler(viewModel, 0) },
                            remember(viewModel, session, this) {
                                // The trailing 0 here and 1 below select which variant the shared
                                // back-pop handler runs.
                                BuyBackPopHandler(session, this, viewModel, 0)
                            }
                        )()
                    } else {
                        VipBuyDialog(
                            info, product, key,
                            buyInfo,
                            productName,
                            pageName,
                            remember(viewModel, session, this) {
                                BuyBackPopHandler(session, this, viewModel, 1)
                            })
                    }
                }
            }
        }
    }
}
