/*
 * Draws the body of the refund confirmation dialog. A rounded card holds a summary of the weekly
 * plan, the weeks subscribed and the amount paid; a pitch for the free lifetime upgrade with the
 * header items; a refund button; and a full-refund text. A close icon sits below the card. The
 * data comes in through the constructor from refundSecondConfirm. The three tap targets go to
 * action objects that share the view model and chat session, and each target has its own
 * remembered Long state.
 */
package app.refund.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.RefundItems
import app.theme.ColorPalette
import app.ui.component.AnnotatedText
import app.ui.DebouncedClickAction
import app.ui.component.StyledText
import com.brirarix.picture.core.page.refund.RefundViewModel
import com.brirarix.picture.vip.data.RefundInfo
import com.brirarix.picture.vip.data.UserVipInfo
import app.navigation.ChatSession

/**
 * When refundInfo or vipInfo is null, the fields shown fall back to zero or a default price
 * instead of failing.
 */
class RefundSecondConfirm(
    val refundInfo: RefundInfo?,
    val vipInfo: UserVipInfo?,
    val viewModel: RefundViewModel,
    val callback: ChatSession,
) {

    @Composable
    fun Content() {

        // The card Box and the close icon stack vertically, so the icon sits below the card,
        // outside its rounded background.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Box(
                modifier = Modifier
                    .background(ColorPalette.cardBackground, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier.padding(12.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    AnnotatedText(
                        text = buildAnnotatedString {
                            // weeklyPrice is divided by 100 as a Float, so 1990 shows as 19.9. A
                            // null refundInfo shows 0.0.
                            append("当前周费会员¥${(refundInfo?.weeklyPrice ?: 0.0f) / 100.0f}元/周\n")
                            append("已定阅")
                            withStyle(
                                SpanStyle(
                                    color = ColorPalette.accent,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Bold,
                                ),
                            ) {
                                // subscribedWeeks defaults to 0 when missing. The number and its
                                // unit share the larger bold accent span.
                                append("${refundInfo?.subscribedWeeks ?: 0}周")
                            }
                            append("，花费")
                            withStyle(
                                SpanStyle(
                                    color = ColorPalette.accent,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Bold,
                                ),
                            ) {
                                // totalPaid uses the same Float division, so 49800 shows as 498.0.
                                append("${(refundInfo?.totalPaid ?: 0.0f) / 100.0f}元")
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        color = ColorPalette.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )
                    // The two dividers are each weighted 1f and split the width left after the
                    // text, which keeps the text centred between two equal lines.
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Divider(
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .weight(1f),
                        )
                        Text(
                            text = "可免费升级至永久会员",
                            color = ColorPalette.textPrimary,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        Divider(
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .weight(1f),
                        )
                    }
                    StyledText(
                        text = "无限次使用",
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .fillMaxWidth(),
                        color = ColorPalette.accent,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )
                    // RefundItems.items supplies the icons and labels, laid out in equal-width
                    // columns.
                    itemHeaderRow(RefundItems.items)
                    // Integer division truncates: a refundAmount of 1999 gives 19, and null gives
                    // 0.
                    val amount = (refundInfo?.refundAmount ?: 0) / 100
                    // Zero passes this check, so the button still shows with only the upgrade
                    // line. Only a negative amount hides it.
                    if (amount >= 0) {
                        // The state is created inside the if. If the branch leaves composition,
                        // the state is dropped and starts again at 0 when the branch returns.
                        val refundClickTime = remember { mutableLongStateOf(0L) }
                        // The refund button and the full-refund text both use RefundClickAction
                        // with the same view model and callback. They differ only in the last
                        // argument, 0 or 1, and in their own remembered state.
                        TextButton(
                            onClick = RefundClickAction(refundClickTime, viewModel, callback, 0),
                            modifier = Modifier.padding(top = 16.dp),
                            shape = RoundedCornerShape(8.dp),
                            contentPadding = PaddingValues(),
                            content = {
                                RefundButtonLabel(amount).apply { Content() }
                            },
                        )
                    }

                    // This state is remembered outside the if, so it persists whether or not the
                    // refund button is shown.
                    val fullRefundClickTime = remember { mutableLongStateOf(0L) }
                    // The price falls back to "498" when vipInfo, its product or the price is
                    // null. Otherwise the price's own string form is joined into the text.
                    Text(
                        text = "全退，以后原价" + (vipInfo?.product?.price ?: "498") + "元购买",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 24.dp)
                            .clickable(
                                onClick = RefundClickAction(fullRefundClickTime, viewModel, callback, 1),
                            ),
                        color = ColorPalette.accent.copy(alpha = 0.5f),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            // The close icon has its own remembered state, separate from the two refund actions.
            val closeClickTime = remember { mutableLongStateOf(0L) }
            // The icon is tinted with textPrimary, is 32dp in size and sits 20dp below the card.
            // Each tap builds a new DebouncedClickAction over the remembered state and the
            // callback.
            Image(
                painter = painterResource(id = 2131231137),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 20.dp)
                    .size(32.dp)
                    .clickable(onClick = { DebouncedClickAction(receiver = closeClickTime, extra = callback, caseId = 4).invoke() }),
                colorFilter = ColorFilter.tint(ColorPalette.textPrimary),
            )
        }
    }
}
