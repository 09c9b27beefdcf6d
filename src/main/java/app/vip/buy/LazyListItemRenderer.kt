/*
 * Renders one row of a lazy list from a shared untyped list. The constructor's mode decides how
 * every element is cast and which composable draws it. The list owner calls invoke with an index
 * inside a LazyItemScope. The same renderer serves option grids, chat bubbles and order rows.
 */
package app.vip.buy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import chat.ChatSession
import com.brirarix.picture.core.home.tab.me.OrderInfo
import app.ui.component.ChatReceiveTextItem
import app.ui.component.ChatSendTextItem
import app.me.settings.OrderListLayouts
import app.theme.ColorPalette

/**
 * LazyListItemRenderer — 列表项渲染器 / LazyColumn item renderer.
 *
 * - mode 0 → PickOptionsFactory 图标与文字
 * - mode 1 → ChatSession 收/发消息
 * - 其他 → OrderInfo 订单项
 */
class LazyListItemRenderer(
    val items: List<*>,
    val mode: Int,
) {
    /**
     * item is an index into items, not the element itself. An index outside the list's bounds
     * throws. An element whose type does not match mode fails its cast with a ClassCastException
     * during composition.
     */
    @Composable
    operator fun LazyItemScope.invoke(
        item: Int,
    ) {
        if (mode == 0) {
            // The icon and the title share the paletteTone01 color; the icon is tinted with it.
            val option = items[item] as PickOptionsFactory
            Column(
                horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            ) {
                Image(
                    painter = painterResource(option.iconRes),
                    contentDescription = "image",
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(ColorPalette.paletteTone01),
                )
                Text(
                    text = option.title,
                    modifier = Modifier.padding(top = 8.dp),
                    color = ColorPalette.paletteTone01,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                )
            }
        } else if (mode == 1) {
            val session = items[item] as ChatSession
            // Received messages show the reply's thinking with the text. Sent messages show only
            // the text.
            if (session.isReceive) {
                ChatReceiveTextItem(session.thinking, session.content)
            } else {
                ChatSendTextItem(session.content)
            }
        } else {
            // Any mode other than 0 or 1 falls to this branch, so an unknown mode is treated as an
            // order list.
            val order = items[item] as OrderInfo
            OrderListLayouts.OrderItemLayout(order)
        }
    }
}
