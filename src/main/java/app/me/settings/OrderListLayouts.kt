/*
 * Holds the two building blocks of the order list: a centred empty-state picture with a caption,
 * and one tappable row per order. Each row remembers its own long state and hands it, with the
 * order, to DebouncedClickAction as the whole row's click handler. The row shows the order id with
 * a bordered "复制" label beside it, and the title below.
 */
package app.me.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import com.brirarix.picture.R
import com.brirarix.picture.core.home.tab.me.OrderInfo
import app.ui.DebouncedClickAction

object OrderListLayouts {
    @Composable
    fun EmptyLayout() {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.fillMaxSize()
        ) {
            // The explicit TopCenter alignment overrides the Box's TopStart default, so the column
            // sits centred horizontally, 100 dp below the top.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .padding(top = 100.dp)
                    .align(Alignment.TopCenter)
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_me_empty_order_list),
                    contentDescription = "",
                    modifier = Modifier.size(120.dp),
                )
                Text(
                    text = "没有订单记录",
                    color = ColorPalette.textPrimary,
                    fontSize = 18.sp,
                    modifier = Modifier.padding(top = 24.dp)
                )
            }
        }
    }

    @Composable
    fun OrderItemLayout(info: OrderInfo) {
        // Remembered per row, so the value survives recompositions of this item and is reset only
        // when the row leaves composition.
        val state = remember { mutableLongStateOf(0L) }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .clickable(onClick = DebouncedClickAction(state, info, 4))
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Text(
                    text = info.id,
                    color = ColorPalette.textPrimary,
                    fontSize = 14.sp,
                    maxLines = 1
                )
                // This label has no click handler of its own; a tap on it reaches the enclosing
                // column's clickable like any other part of the row.
                Text(
                    text = "复制",
                    color = ColorPalette.textAccent,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .border(
                            BorderStroke(1.dp, ColorPalette.textAccent),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 4.dp, vertical = 2.dp)
                )
            }
            Text(
                text = info.title,
                color = ColorPalette.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(top = 6.dp)
            )

        }
    }
}
