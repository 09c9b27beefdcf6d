/*
 * Draws a centred price card column with three lines: the product title, the current price and the
 * struck-through original price. Whether the price shows as a figure depends on priceProduct's
 * discount, while the title, amount and original price shown all come from product.
 */
package app.vip.buy

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brirarix.picture.vip.data.VipProduct

class VipPriceCardContent(
    val product: VipProduct,
    val priceProduct: VipProduct
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier
                .padding(vertical = 24.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is cut to a single line with an ellipsis when it is too long.
            Text(
                text = product.title,
                color = Color(0xFF222222),
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The Row holds only the price text, centred vertically with 4 dp above and below.
            Row(
                modifier = Modifier.padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = buildAnnotatedString {
                        // A null discount and one that fails to parse both become 0f, so "abc"
                        // gives 0f and "9.9" gives 9.9f.
                        val discount = priceProduct.discount?.let { it.toFloatOrNull() ?: 0f } ?: 0f
                        // A discount of zero or below shows the fixed literal instead of an
                        // amount, so a parse failure also lands here.
                        if (discount <= 0f) {
                            append("\u514d\u8d39")
                        } else {
                            append("\uffe5")
                            // pushStyle opens a 24 sp Black-weight span, so only the amount
                            // appended next is enlarged over the 16 sp base.
                            pushStyle(
                                style = SpanStyle(
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight.Black
                                )
                            )
                            // The enlarged amount is product's discount turned to text, not the
                            // float parsed from priceProduct above.
                            append(product.discount.toString())
                            // pop closes the span; without it, any text appended later would also
                            // be enlarged.
                            pop()
                        }
                    },
                    color = Color(0xFF222222),
                    fontWeight = FontWeight.Medium,
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The original price line uses LineThrough decoration and, like the other lines, stays
            // on one line with an ellipsis.
            Text(
                 text = "\u539f\u4ef7\uffe5${product.price}",
                 color = Color(0x80333333),
                 fontWeight = FontWeight.Bold,
                 fontSize = 14.sp,
                 textDecoration = TextDecoration.LineThrough,
                 overflow = TextOverflow.Ellipsis,
                 maxLines = 1
            )
        }
    }
}
