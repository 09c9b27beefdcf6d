package account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * The delete-account page's button labels, as its ComposableSingletons registers them after the
 * title ([DeleteAccountTitle]): [lambda2] 继续注销 and [lambda3] 申请强制注销 (the two buttons of
 * [DeleteAccountContent]), [lambda4] 确认申请 ([DeleteAccountReasonSection]'s button).
 */
object DeleteAccountLambdas {
    @JvmField
    val lambda2: @Composable RowScope.() -> Unit = { Text(text = "继续注销", fontSize = 16.sp) }

    @JvmField
    val lambda3: @Composable RowScope.() -> Unit = { Text(text = "申请强制注销", fontSize = 16.sp) }

    @JvmField
    val lambda4: @Composable RowScope.() -> Unit = { Text(text = "确认申请", fontSize = 16.sp) }
}
