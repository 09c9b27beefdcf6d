package pay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.base.BaseComposable

/**
 * The page a payment activity shows while its order is created and the payment app runs (the
 * WeChat payment activity hosts it with [payType] 1): a progress indicator; the activity finishes
 * itself with the result.
 */
class PaymentScreen(val payType: Int) : BaseComposable() {
    override val route: String = "payment"

    @Composable
    override fun KmContent() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
