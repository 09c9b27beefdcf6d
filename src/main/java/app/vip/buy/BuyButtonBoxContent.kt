/*
 * Draws a full-size row with a countdown label on the left and a gradient, pill-shaped buy button
 * taking the rest of the width. The caller passes the time split into hours, minutes, seconds and
 * milliseconds, and this code only formats them. The button label comes from the product.
 */
package app.vip.buy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brirarix.picture.vip.data.VipProduct

/** 购买按钮内部内容 — 倒计时标签 + 开通按钮 Box */
@Composable
fun BoxScope.BuyButtonBoxContent(
    hours: Long,
    minutes: Long,
    seconds: Long,
    milliseconds: Long,
    product: VipProduct,
) {
    Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Each field is zero-padded by hand. Hours, minutes and seconds pad to two digits, so 5
        // becomes "05" and 12 stays "12". Larger values are not clipped, so 120 hours prints
        // "120".
        val timeText = buildString {
            append("距离优惠结束仅剩\n ")
            append(if (hours < 10L) "0${hours}" else "$hours")
            append(':')
            append(if (minutes < 10L) "0" else "")
            append(minutes)
            append(':')
            append(if (seconds < 10L) "0" else "")
            append(seconds)
            append(':')
            // Milliseconds pad to three digits. For example, 7 gives "00" + "7" = "007", 45 gives
            // "0" + "45" = "045", and 123 gets no prefix.
            append(
                if (milliseconds < 10L) "00"
                else if (milliseconds >= 100L) ""
                else "0"
            )
            append(milliseconds)
        }
        Text(
            text = timeText,
            modifier = Modifier.padding(horizontal = 20.dp),
            color = Color(4294827202L),
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
        )
        // weight(1f) gives the button all the width left after the padded label. fillMaxHeight
        // matches it to the row's height.
        androidx.compose.foundation.layout.Box(
            modifier = Modifier
                .background(
                    brush = Brush.horizontalGradient(listOf(Color(4294893253L), Color(4294164891L))),
                    shape = RoundedCornerShape(50, 50, 50),
                )
                .weight(1f)
                .fillMaxHeight(),
        ) {
            // A non-empty product.button always wins. Otherwise type 3 gets the fixed
            // permanent-membership text. Any other type puts the discount in front of the generic
            // open-membership text, such as "<discount> 开通会员".
            val buttonText = when {
                !product.button.isNullOrEmpty() -> product.button
                product.type == 3 -> "开通永久会员"
                else -> "${product.discount} 开通会员"
            }
            Text(
                text = buttonText,
                modifier = Modifier.align(Alignment.Center),
                color = Color(4280427042L),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
