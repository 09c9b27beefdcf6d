package app.vip.buy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pay.PayType
import app.theme.ColorPalette
import app.theme.PinkGradientHolder
import app.ui.lazy.SwitchLambda
import androidx.compose.ui.draw.clip
import app.ui.widget.BuyButtonBox
import app.pay.PayFrom
import app.pay.PopType
import com.brirarix.picture.R
import com.brirarix.picture.core.vip.VipBuyViewModel
import com.brirarix.picture.vip.data.UserVipInfo
import com.brirarix.picture.vip.data.VipProduct

class VipBuyContent(
    val product: VipProduct,
    val userVipInfo: UserVipInfo,
    val source: String,
    val buyContext: PayFrom,
    val placement: String,
    val sourcePage: String,
    val enabled: Boolean,
    val viewModel: VipBuyViewModel,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The banner is emitted next to the Column, not inside a Box, so whether it sits behind or
        // above the content depends on the caller's layout.
        Image(
            painter = painterResource(R.drawable.bg_vip_cyla),
            modifier = Modifier.fillMaxWidth(),
            contentDescription = "bn",
            contentScale = ContentScale.FillWidth
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 0.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = "限时活动",
                            modifier = Modifier.padding(top = 24.dp),
                            color = ColorPalette.textColor,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        // The title has 24dp top padding and the icon only 8dp, so the 40dp icon
                        // rises above the text line. The 25-degree rotation does not change its
                        // layout size.
                        Image(
                            painter = painterResource(R.drawable.ic_timer),
                            contentDescription = "timer",
                            modifier = Modifier
                                .padding(start = 4.dp, top = 8.dp)
                                .size(40.dp)
                                .rotate(25f),
                        )
                    }

                    // A null subtitle renders as empty text, but its 12dp top padding still takes
                    // space.
                    Text(
                        text = product.bannerSubTitle ?: "",
                        modifier = Modifier.padding(top = 12.dp),
                        color = ColorPalette.textColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
                // The weighted spacer takes all spare width, pushing the price and hot icon to the
                // right edge of the row.
                Spacer(modifier = Modifier.weight(1f))
                val text = buildAnnotatedString {
                    // A "sign" product shows 免费 in place of a price, so discount is not read for
                    // it.
                    if (product.signType == "sign") {
                        append("免费")
                    } else {
                        // Only the ￥ sign gets 16sp; the rest of the string takes the 40sp set on
                        // the Text below, which gives a small currency sign beside a large amount.
                        withStyle(
                            style = SpanStyle(
                                fontSize = 16.sp
                            ),
                            block = {
                                append("￥")
                            }
                        )
                        append(product.discount)
                    }
                }
                Text(
                    text = text,
                    color = ColorPalette.priceColor,
                    fontSize = 40.sp,
                    fontWeight = FontWeight.Bold,
                )

                // The row aligns children to the bottom, and the 10dp bottom padding lifts this
                // icon off that shared bottom edge.
                Image(
                    painter = painterResource(R.drawable.ic_hot),
                    contentDescription = "hot",
                    modifier = Modifier.padding(bottom = 10.dp)
                )
            }

            Box(
                modifier = Modifier
                    .padding(top = 14.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12f))
                    .background(
                        color = ColorPalette.cardBackground,
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 28.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "照片上色\n一键还原",
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        Text(
                            text = "10+功能\n无限畅享",
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        Text(
                            text = "图生视频\n  AI 特效",
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                        )

                    }
                    Image(
                        painter = painterResource(R.drawable.image1),
                        modifier = Modifier
                            .padding(top = 24.dp, bottom = 8.dp).fillMaxWidth()
                            .clip(RoundedCornerShape(12f)),
                        contentScale = ContentScale.FillWidth,
                        contentDescription = "")
                    VipAgreementCheckForDialog(userVipInfo, product)

                    // Remembered with no keys, so the same SwitchLambda instance is passed to
                    // BuyButtonBox on every recomposition.
                    val callback = remember {
                        SwitchLambda(content = 24)
                    }
                    // Keyed on enabled and viewModel so a new action is built when either changes;
                    // with no keys it would keep the first enabled value.
                    val agreementAction = remember(enabled,viewModel) {
                        AgreementToggleAction(enabled, viewModel, 0) as () -> Boolean
                    }
                    // The background and border use the same 12dp RoundedCornerShape so the
                    // gradient fill and the outline follow one outline. The pay type is fixed to
                    // ALIPAY for this button.
                    BuyButtonBox(
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .fillMaxWidth()
                            .background(
                                brush = PinkGradientHolder.pinkGradient,
                                shape = RoundedCornerShape(12.dp)
                            )
                            .border(
                                width = 1.dp,
                                color = ColorPalette.borderColor,
                                shape = RoundedCornerShape(12.dp)
                            ),
                        payType = PayType.ALIPAY,
                        product = product,
                        source = "vip_dialog_btn",
                        pageFrom = source,
                        tag = "exp",
                        payFrom = buyContext,
                        popType = PopType.BUY_BACK_POP,
                        sourceTag = placement,
                        subtitle = sourcePage,
                        onStatusChange = callback,
                        isAgree = agreementAction,
                        content = { ContinueButtonContent(product) }

                    )
                }
            }
        }
    }
}
