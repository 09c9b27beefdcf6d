package buy

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.widget.Close

/** The fixed pieces of the paywall: the default retention popup's (BuyPopDefaultContent) and the list's last item. */
object PayClickHandler {
    /** The label of the popup's pill buy button. */
    val statisticsAndDismissClick: @Composable BoxScope.() -> Unit = {
        Text(
            text = "立即开通",
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 48.dp, vertical = 14.dp),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /** The popup's close icon (attributed users decline with it). */
    val closeIcon: @Composable () -> Unit = { Icons.Close() }

    /** The last item of the paywall's list (LazyColumnBuilder): a bottom margin under the products. */
    val content: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }
}

/** The offer area of the default retention popup: the product's banner title and its price. */
internal class BuyPopButtonContent(private val product: com.brirarix.picture.vip.data.VipProduct) {
    @Composable
    fun Content() {
        androidx.compose.foundation.layout.Column(
            Modifier.padding(vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(product.bannerTitle ?: "限时特惠", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text(
                "¥" + product.discount.ifEmpty { product.price },
                color = Color.White,
                fontSize = 40.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
