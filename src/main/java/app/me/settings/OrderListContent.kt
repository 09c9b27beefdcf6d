/*
 * Shows a list of orders: a non-empty list becomes a lazy column of rows drawn by
 * OrderListLayouts, offset by the caller's padding, while an empty list shows the empty-state
 * layout instead.
 */
package app.me.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ColorPalette
import com.brirarix.picture.core.home.tab.me.OrderInfo
import java.util.ArrayList

@Composable
fun OrderListContent(orders: ArrayList<OrderInfo>, padding: PaddingValues) {
    // The list is a plain ArrayList and not Compose state, so later additions appear only when the
    // caller makes this call run again.
    if (orders.isNotEmpty()) {
        LazyColumn(
            modifier = Modifier
                .padding(padding)
                .background(ColorPalette.paletteTone01)
                .fillMaxSize()
        ) {
            items(
                items = orders
            ) {
                OrderListLayouts.OrderItemLayout(it)
            }
        }
    } else {
        OrderListLayouts.EmptyLayout()
    }
}
