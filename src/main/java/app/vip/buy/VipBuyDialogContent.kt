/*
 * Lays out the VIP purchase dialog: a rounded card hosting VipBuyContent for the given product,
 * user, source and titles, with a centred close button below it that calls onDismiss with true.
 * The class only holds the values the content needs and rebuilds this tree on each composition.
 */
package app.vip.buy

import androidx.compose.material.icons.Icons
import app.ui.widget.Close

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brirarix.picture.core.vip.VipBuyViewModel
import com.brirarix.picture.vip.data.UserVipInfo
import com.brirarix.picture.vip.data.VipProduct

import app.pay.PayFrom

class VipBuyDialogContent(
    val product: VipProduct,
    val userInfo: UserVipInfo,
    val taskId: String,
    val payFrom: PayFrom,
    val usingType: String,
    val title: String,
    val loggedIn: Boolean,
    val viewModel: VipBuyViewModel,
    val onDismiss: (Boolean) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column {
            // The inner content is built from the dialog's values and invoked at once, inside a
            // card with 12 dp corners.
            Surface(
                shape = RoundedCornerShape(12.dp),
                content = {
                    VipBuyContent(product, userInfo, taskId, payFrom, usingType, title, loggedIn, viewModel)()
                }
            )
            // Time of the last accepted close click, used to ignore rapid repeats
            var lastClickTime by remember { mutableLongStateOf(0L) }
            // Padding, size and centring put the 32 dp close button 20 dp below the card in the
            // Column.
            IconButton(
                onClick = {
                    val now = System.currentTimeMillis()
                    if (now - lastClickTime >= 1000L) {
                        // The time is stored before onDismiss runs, so taps at 5000 and 5600 ms
                        // dismiss once, and a tap at 6000 ms passes again; the first tap always
                        // passes because the start value is 0.
                        lastClickTime = now
                        onDismiss.invoke(true)
                    }
                },
                modifier = Modifier
                    .padding(top = 20.dp)
                    .size(32.dp)
                    .align(Alignment.CenterHorizontally),
                // The popups' close icon.
                content = { Icons.Close() }
            )
        }
    }
}
