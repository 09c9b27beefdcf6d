/*
 * Draws a VIP purchase popup as a callable object: construct it with a product and tracking
 * values, then invoke it inside composition. It layers a column over a background image; the
 * column holds a product body box, a gradient buy button, the product's description text and a
 * close icon. Both purchase boxes read one remembered pay-type state, and only the body box
 * receives the state holder itself. Both boxes report status through onConfirm, while the close
 * icon alone calls onClose, always with false.
 */
package app.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pay.PayFrom
import app.pay.PopType
import app.theme.ColorPalette
import app.theme.GradientPalette
import com.brirarix.picture.R
import com.brirarix.picture.vip.data.VipProduct

/**
 * The constructor values pass unchanged into both boxes, but under other names: experimentId
 * becomes pageFrom, sourcePage becomes sourceTag, and sourceTag becomes subtitle.
 */
class BuyPopupMail(
    val product: VipProduct,
    val experimentId: String,
    val trackingInfo: PayFrom,
    val sourcePage: String,
    val sourceTag: String,
    val onConfirm: (Boolean) -> Unit,
    val onClose: (Boolean) -> Unit,
) {

    /**
     * The operator lets a built instance be called like a composable function, as popup().
     */
    @Composable
    operator fun invoke() {
        // With no keys, remember captures product.payType only once for this composition position.
        // A later instance with a different payType does not reset it until the popup leaves
        // composition.
        val payTypeState = remember {
            mutableStateOf(product.payType)
        }
        // Reading through the delegate subscribes this scope, so any write to payTypeState
        // recomposes both boxes with the new value.
        val payType by payTypeState

        // The 32dp top padding is applied before fillMaxSize, so the centred image and column sit
        // in the area below that inset.
        Box(
            modifier = Modifier
                .padding(top = 32.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.vip_back_pop),
                contentDescription = "background"
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This box wraps the product body and uses the source "vip-pop-mail-body", unlike
                // the button's "vip-pop-mail". isAgree is a remembered lambda that always yields
                // true, and remember keeps that same lambda instance across recompositions.
                BuyButtonBox(
                    Modifier.fillMaxWidth(),
                    alignment = Alignment.TopCenter,
                    payType = payType,
                    product = product,
                    source = "vip-pop-mail-body",
                    pageFrom = experimentId,
                    tag = "exp",
                    payFrom = trackingInfo,
                    popType = PopType.BUY_BACK_POP,
                    sourceTag = sourcePage,
                    subtitle = sourceTag,
                    onStatusChange = onConfirm,
                    isAgree = remember { { true } }
                ) {
                    // MailPopupBuyBox gets the writable state holder rather than its current
                    // value, then runs inside the box's scope passed as this.
                    MailPopupBuyBox(product, payTypeState)(this)
                }
                // 购买按钮
                BuyButtonBox(
                    Modifier
                        .padding(start = 32.dp, end = 32.dp, top = 36.dp)
                        .fillMaxWidth(1f)
                        .background(
                            brush = GradientPalette.horizontalPeachGradient,
                            shape = RoundedCornerShape(50)
                        ),
                    payType = payType,
                    product = product,
                    source = "vip-pop-mail",
                    pageFrom = experimentId,
                    tag = "exp",
                    payFrom = trackingInfo,
                    popType = PopType.BUY_BACK_POP,
                    sourceTag = sourcePage,
                    subtitle = sourceTag,
                    onStatusChange = onConfirm,
                    isAgree = remember { { true } }
                ) {
                    // The label sits in a pill whose gradient is drawn after the 32dp side
                    // padding, so it fills only the inset width. RoundedCornerShape(50) means 50
                    // percent corners, which gives the pill its fully round ends.
                    BuyButtonLabel(product)(this)
                }
                // A null content becomes an empty string, and the text still keeps its padding.
                Text(
                    text = product.content.orEmpty(),
                    Modifier.padding(start = 56.dp, end = 56.dp, top = 8.dp),
                    fontSize = 12.sp,
                    color = ColorPalette.secondaryText
                )
                // The click handler is wrapped in composed so that remember can create an
                // interaction source for each use of this modifier. A click always passes false to
                // onClose.
                Image(
                    painter = painterResource(id = R.drawable.vip_bottom_close),
                    contentDescription = "close",
                    modifier = Modifier
                        .padding(top = 32.dp)
                        .align(Alignment.CenterHorizontally)
                        .size(24.dp)
                        .composed {
                            // 无点击水波纹的关闭点击
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { onClose(false) }
                        },
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(color = Color.White)
                )
            }
        }
    }
}
