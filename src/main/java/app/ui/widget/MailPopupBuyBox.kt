/*
 * Draws the body of a promotional popup inside a caller's box: a full-width background image, a
 * fixed caption, the product's discount as a large red price, and a row of payment options along
 * the bottom. The selected payment type lives in a MutableState owned by the caller. Each option
 * row reads that state to show whether it is selected and writes it when clicked, so recomposition
 * moves the highlight between rows.
 */
package app.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brirarix.picture.vip.data.VipProduct
import app.pay.PayType

class MailPopupBuyBox(
    private val product: VipProduct,
    private val selectedOption: MutableState<PayType>
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        Image(
            painter = painterResource(2131231247),
            contentDescription = "pop",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Text(
            text = "新人特惠",
            modifier = Modifier.padding(horizontal = 7.dp, vertical = 8.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        val popupPriceLabel: AnnotatedString = buildAnnotatedString {
            append(product.discount)
            // The style is pushed after the discount is appended, so only the unit suffix is drawn
            // at 18 sp while the discount keeps the Text's 48 sp.
            pushStyle(SpanStyle(fontSize = 18.sp))
            append("元")
        }
        Column(
            modifier = Modifier.padding(top = 36.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = popupPriceLabel,
                modifier = Modifier.wrapContentWidth().padding(horizontal = 24.dp),
                color = Color(0xFFFF2214),
                fontSize = 48.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // The BoxScope is needed to pin this row to the bottom center of the caller's box. The
        // image, caption and column get no align call and take the box's default placement.
        Row(
            modifier = with(scope) { Modifier.align(Alignment.BottomCenter) }.padding(bottom = 60.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // A null payTypes list yields no rows. Each name is turned into a PayType with
            // fromName and compared with the current selection.
            for (option in product.payTypes.orEmpty()) {
                val type = PayType.fromName(option)
                PayTypeSimpleRow(
                    Modifier,
                    type,
                    selectedOption.value == type,
                    onClick = remember(type) { { selectedOption.value = type } }
                )
            }
        }
    }
}
