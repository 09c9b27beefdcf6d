package app.alipay

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ColorPalette
import app.ui.widget.AppTopBar
import web.WebLayout

/** The Alipay page (KmScreenPage type 1, "alipay"): the web page of the Alipay payment service. */
@Composable
fun AlipayWebPage() {
    Scaffold(
        topBar = { AppTopBar("支付宝") },
        containerColor = ColorPalette.background,
    ) { padding ->
        androidx.compose.foundation.layout.Box(Modifier.padding(padding)) {
            WebLayout("http://pages.example/pic/alipay")
        }
    }
}
