/*
 * Builds the Compose UI for buying VIP: a banner with a video and a close button, a sheet of
 * perks, price options, payment methods, an agreement checkbox and a pulsing pay button, plus a
 * dark restore dialog and a confirmation dialog. The composables share one VipBuyViewModel
 * obtained through viewModel(), so the agreed flag and the showConfirmDialog flow written in one
 * place are read in another. VipBuyBottom owns the selected product and pay type as local state
 * and passes them down to the list, the picker, the checkbox and the button. When PayButton's
 * isAgree check runs while the user has neither agreed nor is VIP, the check raises
 * showConfirmDialog, and ConfirmAgreementDialog then calls viewModel.pay itself. VipBuyButton
 * starts the view model countdown and shows it until less than one second remains.
 */
@file:JvmName("VipBuyScreenKt")

package app.vip.buy

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.common.throttleClick
import com.brirarix.picture.R
import com.brirarix.picture.core.vip.VipBuyViewModel
import com.brirarix.picture.vip.data.UserVipInfo
import com.brirarix.picture.vip.data.VipProduct
import io.sanghun.compose.video.uri.VideoPlayerMediaItem
import app.pay.PayType
import app.pay.PayFrom
import app.pay.PopType
import app.theme.ColorPalette
import app.vip.VipManager
import app.ui.widget.PayButton
import widget.VideoPlayerView

/**
 * Six perk entries, each a title and a drawable, shown in this order by the LazyRow at the top of
 * VipBuyBottom, which reads their title and iconRes; the title also serves as the image content
 * description.
 */
val features = listOf(
    PickOptionsFactory("图片不限", R.drawable.ic_vip_feature_icon1),
    PickOptionsFactory("免水印", R.drawable.ic_vip_feature_watermark),
    PickOptionsFactory("模版免费", R.drawable.ic_vip_feature_format),
    PickOptionsFactory("视频无损", R.drawable.ic_vip_feature_resolution),
    PickOptionsFactory("无广告", R.drawable.ic_vip_feature_noads),
    PickOptionsFactory("全部功能", R.drawable.ic_vip_feature_all)
)

/**
 * VIP协议选择框
 */
@Composable
fun VipAgreementCheck(
    modifier: Modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
    info: UserVipInfo,
    selectedProduct: VipProduct
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so this checkbox
    // toggles the same agreed flag that VipBuyBottom and VipBuyDialog read when deciding whether
    // to show the confirmation dialog.
    val viewModel = viewModel<VipBuyViewModel>()
    // Read once per composition; the click handler writes the negation of this captured value, so
    // a toggle flips whatever state was last drawn.
    val agreed = viewModel.agreed.value
    VipManager.vipInfo.collectAsState()
    val context = LocalContext.current

    Column(modifier = modifier) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 选择框图标
            IconButton(
                onClick = throttleClick { viewModel.agreed.value = !agreed }
            ) {
                // The icon follows agreed: the selected drawable when true, the unselected one
                // otherwise, always at 18dp.
                Icon(
                    painter = painterResource(id = if (agreed) R.drawable.ic_pay_dymic_select else R.drawable.ic_pay_dymic_unselect),
                    contentDescription = "选择协议",
                    modifier = Modifier.size(18.dp)
                )
            }

            // 协议文本
            val agreementText = buildAnnotatedString {
                append("加入会员代表您同意")
                // The link colour is pushed once around both links and popped at the end, while
                // each link gets its own string annotation so a tap can be mapped back to a single
                // URL.
                pushStyle(SpanStyle(color = ColorPalette.link))

                // The tag names which agreement this is and the item holds the URL that onClick
                // opens; the pop right after the text ends the annotation, so the two annotated
                // ranges do not overlap.
                pushStringAnnotation("vip", "http://docs.example/vip")
                append("《VIP扣费协议》、")
                pop()

                pushStringAnnotation("user", "http://docs.example/user_agreement")
                append("《用户服务协议》 ")
                pop()

                // Closes the link colour pushed above; the leading sentence before it keeps the
                // base hint colour.
                pop()
            }
            // getStringAnnotations(offset, offset) returns the annotations whose range covers the
            // tapped character. A tap on the plain leading sentence finds none, firstOrNull gives
            // null and nothing opens; a hit starts an ACTION_VIEW intent on that annotation's URL.
            ClickableText(
                text = agreementText,
                style = TextStyle(
                    color = ColorPalette.hint,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal
                ),
                onClick = { offset ->
                    // 打开点击位置对应的协议链接
                    agreementText.getStringAnnotations(offset, offset).firstOrNull()?.let { annotation ->
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(annotation.item)))
                    }
                }
            )
        }

        // Shows the selected product's price description under the checkbox row, or an empty line
        // when priceDesc is null.
        Text(
            text = selectedProduct.priceDesc ?: "",
            modifier = Modifier.padding(horizontal = 16.dp),
            color = ColorPalette.hint,
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * Dialog variant of VipAgreementCheck: the same shared agreed toggle and link annotations, but
 * with white text, bold links and different icons, and the price description appended inline in a
 * smaller light style instead of on its own line.
 */
@Composable
fun VipAgreementCheckForDialog(info: UserVipInfo, selectedProduct: VipProduct) {
    val viewModel = viewModel<VipBuyViewModel>()
    val agree = viewModel.agreed.value
    VipManager.vipInfo.collectAsState()
    val context = LocalContext.current
    
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = throttleClick { viewModel.agreed.value = !agree }
            ) {
                // The dialog uses its own selected and unselected drawables at their intrinsic
                // size, with no size modifier.
                Icon(
                    painter = painterResource(id = if (agree) R.drawable.item_option_selected else R.drawable.ic_pay_dialog_unselect),
                    contentDescription = "选择协议",
                )
            }

            // No colour is pushed here, so the links stand out only by the bold style; the
            // annotations still keep the two URLs apart for the tap lookup below.
            val agreementText = buildAnnotatedString {
                append("加入会员代表您同意")
                pushStyle(SpanStyle(fontWeight = FontWeight.Bold))

                pushStringAnnotation("vip", "http://docs.example/vip")
                append("《VIP扣费协议》、")
                pop()

                pushStringAnnotation("user", "http://docs.example/user_agreement")
                append("《用户服务协议》, ")
                pop()

                // Appends priceDesc, or nothing when it is null, as a 10sp light run; this run
                // carries no annotation, so tapping it opens nothing.
                pushStyle(style = SpanStyle(fontWeight = FontWeight.Light, fontSize = 10.sp))
                append(selectedProduct.priceDesc ?: "")
                pop()
            }

            ClickableText(
                text = agreementText,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal
                ),
                onClick = { offset ->
                    // 打开点击位置对应的协议链接
                    agreementText.getStringAnnotations(offset, offset).firstOrNull()?.let { annotation ->
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(annotation.item)))
                    }
                }
            )
        }
    }
}

/**
 * Horizontal row with one price button per product in info.filteredProducts. Selection is compared
 * with ==, so it depends on how VipProduct defines equality, and a click only reports the product
 * through onClick, leaving the caller to update selectedProduct.
 */
@Composable
fun VipPriceList(info: UserVipInfo, selectedProduct: VipProduct, onClick: (VipProduct) -> Unit) {
    LazyRow(
        modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        items(info.filteredProducts) { price ->
            val isSelected = price == selectedProduct
            val backgroundColor = if (isSelected) {
                // The selected product gets a green container at 10% alpha; every other product
                // gets light grey at the same alpha.
                Color(0xFF2ECC71).copy(alpha = 0.1f) // 选中状态显示淡绿色背景
            } else {
                Color.LightGray.copy(alpha = 0.1f)
            }

            Button(
                onClick = { onClick(price) },
                modifier = Modifier
                    .height(48.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = backgroundColor
                ),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp
                )
            ) {
                // A null priceText renders as an empty label.
                Text(
                    text = price.priceText ?: "",
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * Vip开通按钮
 */
@Composable
fun VipBuyButton(
    selectedProduct: VipProduct,
    selectedPayType: PayType,
    src: String,
    payFrom: PayFrom,
    popId: String?,
    sale: String?,
    isAgree: () -> Boolean,
) {
    // Same shared view model; millisLeft is collected as Compose state, so each countdown update
    // recomposes the button text.
    val viewModel = viewModel<VipBuyViewModel>()
    val millisLeft by viewModel.millisLeft.collectAsState()
    // The remaining time is split by integer division into hours, minutes, seconds and leftover
    // milliseconds. For example, 3,723,045 ms gives 1 hour, (3,723,045 − 3,600,000) / 60,000 = 2
    // minutes, (123,045 − 120,000) / 1,000 = 3 seconds and 45 ms.
    val hpl = millisLeft / (1000 * 60 * 60)
    val mpl = (millisLeft - hpl * (1000 * 60 * 60)) / (1000 * 60)
    val spl = (millisLeft - hpl * (1000 * 60 * 60) - mpl * (1000 * 60)) / 1000
    val mpspl = (millisLeft - hpl * (1000 * 60 * 60) - mpl * (1000 * 60) - spl * 1000)

    // Infinite transition driving a pulse: the scale runs from 1 to 0.9 over 800 ms with
    // FastOutSlowInEasing and back again in reverse, for as long as the button stays in
    // composition.
    val scaleAnimation = rememberInfiniteTransition("button")
    val scale by scaleAnimation.animateFloat(
        initialValue = 1f,
        targetValue = 0.9f,
        animationSpec = infiniteRepeatable(
            animation = tween(800, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ), label = ""
    )
    // The constant key makes the effect run once when the button enters composition, not on every
    // recomposition; leaving and re-entering composition runs it again.
    LaunchedEffect("") {
        viewModel.startCountDown()
    }

    // Modifier order matters here: scale comes before the gradient and clip, so the pill and its
    // content shrink together, and both background and clip use a 50 percent corner, which keeps
    // the 56dp button a capsule. The purchase parameters and isAgree are passed through to
    // PayButton along with a fixed entrance, exp and PopType.BUY_PAGE; onResult does nothing.
    PayButton(
        modifier = Modifier
            .padding(20.dp, 24.dp)
            .navigationBarsPadding()
            .scale(scale)
            .background(
                Brush.horizontalGradient(
                    listOf(
                        Color(0xFF47403F),
                        Color(0xFF433E44),
                        Color(0xFF312C30)
                    )
                ),
                RoundedCornerShape(50)
            )
            .clip(RoundedCornerShape(50))
            .fillMaxWidth()
            .height(56.dp),
        payType = selectedPayType,
        product = selectedProduct,
        entrance = "vip_buy",
        src = src,
        exp = "exp",
        payFrom = payFrom,
        popType = PopType.BUY_PAGE,
        popId = popId,
        sale = sale,
        onResult = {},
        isAgree = isAgree
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_pay_vip_open),
                contentDescription = "VIP",
                tint = Color.Unspecified
            )

            Row(
                modifier = Modifier.padding(start = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // All three units reach zero or less once fewer than 1,000 ms remain (999 ms gives
                // 0 h, 0 min, 0 s), and the plain open label with the discount price then replaces
                // the timer.
                if (hpl <= 0 && mpl <= 0 && spl <= 0) {
                    Text(
                        text = "立即开通",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )

                    Text(
                        text = " ¥",
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )

                    Text(
                        text = selectedProduct.discount,
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                } else {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_pay_vip_time),
                            contentDescription = "计时器",
                            tint = Color.White,
                        )
                        // %02d pads each value to at least two digits; hours, minutes and seconds
                        // are colon separated and the millisecond remainder follows the seconds
                        // directly, so 3,723,045 ms prints as 01:02:0345.
                        Text(
                            text = String.format("%02d:%02d:%02d%02d", hpl, mpl, spl, mpspl),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }

                    // Both branches end with the same ¥ sign and selectedProduct.discount; only
                    // the leading label and the timer differ.
                    Text(
                        text = "优惠限时抢购",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )

                    Text(
                        text = " ¥",
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )

                    Text(
                        text = selectedProduct.discount,
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

/**
 * Vip开通确认弹窗
 */
@Composable
fun ConfirmAgreementDialog(
    product: VipProduct,
    payType: PayType,
    src: String,
    payFrom: PayFrom,
    popId: String?,
    sale: String?
) {
    // Visibility comes from the shared showConfirmDialog flow collected as state, so any
    // composable under the same view model owner that sets its value to true makes this dialog
    // appear.
    val viewModel = viewModel<VipBuyViewModel>()
    val showConfirmAgreementDialog by viewModel.showConfirmDialog.collectAsState()
    val context = LocalContext.current

    if (showConfirmAgreementDialog) {
        // Dismissing, confirming and cancelling all reset the flag to false first. Confirm then
        // calls viewModel.pay with the a_confirm entrance and the product and pay type this dialog
        // was given, without going through PayButton.
        AlertDialog(
            onDismissRequest = { viewModel.showConfirmDialog.value = false },
            confirmButton = {
                Button(
                    modifier = Modifier.padding(end = 20.dp),
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE5B679)),
                    onClick = {
                        viewModel.showConfirmDialog.value = false
                        viewModel.pay(product, payType, "a_confirm", src, "exp", payFrom, popId, sale)
                    },
                ) {
                    Text(
                        text = "确认开通",
                        fontSize = 15.sp,
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                }
            },
            dismissButton = {
                Button(
                    onClick = {
                        viewModel.showConfirmDialog.value = false
                    },
                    modifier = Modifier.padding(start = 20.dp),
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF0F0F0)),
                ) {
                    Text(
                        fontSize = 15.sp,
                        text = "暂不开通",
                        color = Color(0xFF666666),
                        fontWeight = FontWeight.Bold
                    )
                }
            },
            text = {
                val appName = context.applicationInfo.loadLabel(context.packageManager)
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "您尚未开通VIP会员，确认开通VIP会员吗？",
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .fillMaxWidth(),
                        fontSize = 17.sp,
                        color = Color.Black,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(14.dp))
                    // appName is the application label loaded through the PackageManager and
                    // inserted into the provider notice.
                    Text(
                        textAlign = TextAlign.Center,
                        text = "本服务由【$appName】为您提供，支付方式为微信、支付宝等支持的第三方支付渠道",
                        modifier = Modifier.padding(horizontal = 30.dp),
                        style = TextStyle(color = Color.LightGray, fontSize = 12.sp)
                    )
                }
            }
        )
    }
}

/**
 * Lists the payment options a product offers; it is called from VipBuyBottom only when payTypes is
 * neither null nor empty. Each entry of payTypes is matched as a string: alipay and wechat each
 * add one option in list order, any other string adds nothing, and a repeated string adds the
 * option again.
 */
@Composable
private fun BuyTypeView(
    product: VipProduct,
    payType: PayType,
    onPayTypeSelected: (PayType) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(bottom = 8.dp, top = 24.dp),
            text = "支付方式", color = Color(0xFF2A2A2A),
            fontSize = 16.sp, fontWeight = FontWeight.Medium
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both cases render VipBuyAlipayLayout; the PayType passed decides the icon, the title
            // and whether the option is marked selected against the current payType.
            product.payTypes?.forEach { way ->
                if (way == "alipay") {
                    VipBuyAlipayLayout(
                        selected = payType == PayType.ALIPAY,
                        type = PayType.ALIPAY,
                        onPayTypeSelected = onPayTypeSelected
                    )
                }
                if (way == "wechat") {
                    VipBuyAlipayLayout(
                        selected = payType == PayType.WECHAT,
                        type = PayType.WECHAT,
                        onPayTypeSelected = onPayTypeSelected
                    )
                }
            }
        }
    }
}

/**
 * The RowScope receiver lets each option take weight(1f), so two options split the row width
 * equally. The option holds no selection state of its own: the caller passes selected, and a click
 * only reports type through onPayTypeSelected.
 */
@Composable
fun RowScope.VipBuyAlipayLayout(
    selected: Boolean, type: PayType, onPayTypeSelected: (PayType) -> Unit,
) {
    // Built from type.tag and used as the accessibility label for the click action.
    val label = "支付页1-支付类型-" + type.tag
    Row(
        modifier = Modifier
            .weight(1f)
            .background(Color(0xFFF5F5F5), RoundedCornerShape(10.dp))
            .padding(10.dp)
            .composed {
                // Because it comes after the 10dp padding, the clickable area is the inset region
                // inside the grey background.
                Modifier.clickable(onClickLabel = label) { onPayTypeSelected(type) }
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(type.icon), "icon",
            modifier = Modifier.size(24.dp)
        )

        Text(
            text = type.title,
            modifier = Modifier
                .padding(start = 6.dp)
                .weight(1f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF2A2A2A)
        )

        // Selection indicator, switching between the selected and unselected drawables at 18dp.
        Image(
            painter = painterResource(
                if (selected) R.drawable.ic_pay_item_selected
                else R.drawable.ic_pay_item_unselected
            ),
            modifier = Modifier.size(18.dp),
            contentDescription = "select"
        )
    }
}

/**
 * Full-size box with the raw-resource VIP video centred and a translucent close button pinned
 * top-left, 48dp down; the button wraps onDismiss with throttleClick and a click label.
 */
@Composable
fun VipBuyBanner(
    onDismiss: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        contentAlignment = Alignment.TopStart,
    ) {
        VideoPlayerView(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            media = VideoPlayerMediaItem.RawResourceMediaItem(R.raw.video_vip_banner),
        )

        IconButton(
            modifier = Modifier
                .padding(start = 8.dp, top = 48.dp),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = Color(0x4F222222)
            ),
            onClick = throttleClick("支付页-左上角-关闭", onDismiss)
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close",
                tint = Color(0xFFc9b8fe)
            )
        }
    }
}

@Composable
fun VipBuyBottom(
    modifier: Modifier,
    info: UserVipInfo,
    src: String,
    payFrom: PayFrom,
    popId: String?,
    sale: String?
) {
    // remember has no key, so the selection is set once from the first filtered product and kept
    // even if info later changes; firstOrNull()!! throws when filteredProducts is empty, so
    // callers must pass at least one product.
    var selectedProduct by remember { mutableStateOf(info.filteredProducts.firstOrNull()!!) }
    // Starts from the default pay type of the initially selected product; the price list click
    // resets it to the default of each newly picked product.
    var payType by remember { mutableStateOf(selectedProduct.payType) }
    val viewModel = viewModel<VipBuyViewModel>()
    // VIP users count as agreed. The value is read once per composition and captured by the
    // isAgree lambda below, so the check sees the state from the last recomposition.
    val agree = VipManager.isVip() || viewModel.agreed.value
    // 有状态为 0 的价格时不展示价格列表和支付方式 (a product carries no status field: the listed prices
    // are those not switched off with show=false, which are the retention popups' products)
    val hidePrices = info.filteredProducts.any { price ->
        price.show == false
    }

    Column(
        modifier = modifier
            .background(Color.White)
            .padding(top = 20.dp)
            .fillMaxWidth()
    ) {
        // Perk row; each entry of features is drawn as a 60dp column with a 32dp icon above its
        // title.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Absolute.spacedBy(24.dp)
        ) {
            // 会员权益项
            items(features) { feature ->
                Column(
                    modifier = Modifier
                        .width(60.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = feature.iconRes),
                        contentDescription = feature.title,
                        modifier = Modifier.size(32.dp)
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    Text(
                        text = feature.title,
                        color = Color(0xFF2A2A2A),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }

        // show == false holds only for an explicit false, so products whose show is null or true
        // never hide anything. A single explicit false anywhere hides both the price list and the
        // payment options, leaving the first product selected.
        if (!hidePrices) {
            VipPriceList(info, selectedProduct, onClick = { product ->
                selectedProduct = product
                payType = product.payType
            })
            // The payment method picker appears only when the selected product lists at least one
            // pay type, so changing the product can make it appear or disappear.
            if (!selectedProduct.payTypes.isNullOrEmpty()) {
                BuyTypeView(selectedProduct, payType, onPayTypeSelected = { payType = it })
            }
        }

        // The agreement toggle and the price description follow the currently selected product.
        VipAgreementCheck(info = info, selectedProduct = selectedProduct)

        // isAgree returns the captured agree value; when it is false it also sets
        // showConfirmDialog, so the ConfirmAgreementDialog below opens and can pay with the same
        // product and pay type.
        VipBuyButton(selectedProduct, payType, src, payFrom, popId, sale, isAgree = {
            if (!agree) {
                viewModel.showConfirmDialog.value = true
            }
            agree
        })
    }

    // Rendered outside the Column and driven only by showConfirmDialog, so it overlays the sheet
    // and uses the current selection.
    ConfirmAgreementDialog(selectedProduct, payType, src, payFrom, popId, sale)
}

/**
 * 购买页弹窗
 */
@Composable
fun VipBuyDialog(
    vipInfo: UserVipInfo, product: VipProduct,
    src: String,
    payFrom: PayFrom,
    popId: String?,
    sale: String?,
    onDismiss: (Boolean) -> Unit
) {
    val viewModel = viewModel<VipBuyViewModel>()
    // Read once per composition; isSubscriptionRe lets VIP users, or users who ticked the box,
    // pass straight through on the button.
    val isSubscription = viewModel.agreed.value
    val isSubscriptionRe = VipManager.isVip() || isSubscription

    // onDismissRequest reports false. With dismissOnClickOutside off, taps outside do not trigger
    // it, which leaves back press, on by default in DialogProperties, as the way to fire it.
    Dialog(
        onDismissRequest = { onDismiss(false) },
        properties = DialogProperties(
            dismissOnClickOutside = false
        )
    ) {
        Column(modifier = Modifier
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFF333333),
                        Color(0xFF292928),
                        Color(0xFF26221C)
                    )
                ),
                shape = RoundedCornerShape(12.dp)
            )
            .width(276.dp)
            .padding(horizontal = 16.dp, vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(
                16.dp, Alignment.CenterVertically
            )
        ) {
            // 标题
            Text(
                text = vipInfo.vipTitle,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White
            )
            
            // 图标
            Image(
                painter = painterResource(id = R.drawable.ic_vip_pay_icon),
                contentDescription = "VIP Icon",
                modifier = Modifier.size(104.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(Color(0xFFC4B5FD))
            )
        
            // 标题
            Text(
                text = "温馨提示",
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                color = Color.White
            )

            // 描述
            Text(
                text = "您已不是VIP，恢复VIP会员，每30天仅扣一次费用，可随时取消",
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFFDADADA),
                textAlign = TextAlign.Center,
                lineHeight = 14.sp,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)
            )
            
            // Shares the agreed flag with the button below: ticking the box makes the button's
            // next click, after recomposition, dismiss with true.
            VipAgreementCheckForDialog(vipInfo, product)
        
            // 按钮
            Button(
                onClick = {
                    if (isSubscriptionRe) {
                        // Agreed or VIP: the caller receives true.
                        onDismiss(true)
                    } else {
                        // Otherwise the flag opens the ConfirmAgreementDialog nested in this
                        // dialog, which pays for the product itself using its default pay type.
                        viewModel.showConfirmDialog.value = true
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(30.dp),
                shape = RoundedCornerShape(30.dp),
                colors = ButtonColors(
                    contentColor = Color(0xFF8F7DE1),
                    containerColor = Color(0xFF5C3FC5),
                    disabledContentColor = Color.LightGray,
                    disabledContainerColor = Color.LightGray
                )
            ) {
                Text(
                    text = "前往恢复",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        // Placed inside the Dialog content so it shows over this dialog; it uses product.payType
        // because this dialog offers no pay type choice.
        ConfirmAgreementDialog(product, product.payType, src, payFrom, popId, sale)
    }
}
