package app.me.settings

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.theme.ColorPalette
import com.brirarix.picture.core.home.tab.me.OrderInfo
import com.brirarix.picture.core.home.tab.me.OrderListActivity
import java.util.ArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun OrderListScreen(orders: ArrayList<OrderInfo>, activity: OrderListActivity) {
    val coroutineScope = rememberCoroutineScope()
    // Starts true so the spinner shows on first composition, before any data arrives.
    val loading = remember { mutableStateOf(true) }
    // The constant key makes this run once when the screen enters composition, not again on
    // recomposition.
    LaunchedEffect("list") {
        coroutineScope.launch {
            delay(300L)
            orders.addAll(
                arrayListOf(
                    OrderInfo("123456784345345", "欧皇vvip年会员"),
                    OrderInfo("123456784345345", "欧皇vvip年会员"),
                )
            )
            delay(300L)
            // Cleared only after both delays, so the spinner shows for about 600 ms (300 + 300).
            loading.value = false
        }

    }
    if (loading.value) {
        CircularProgressIndicator()
    }

    Scaffold(
        topBar = {
            TabLayoutContent(activity)
        },
        containerColor = ColorPalette.paletteTone02,
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.statusBars)
    ) {
        // `it` is the Scaffold's inner padding, which keeps the list clear of the top bar. The
        // list is a plain ArrayList the load fills, so the content is rebuilt when loading ends
        // (a skipped call would keep showing it empty).
        key(loading.value) { OrderListContent(orders, it) }
    }
}
