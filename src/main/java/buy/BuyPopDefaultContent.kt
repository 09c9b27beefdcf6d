/*
 * Lays out the actions of a purchase pop-up in a centered column: two BuyButtonBox entries for the
 * same product, followed by a closing control chosen by VipManager.isAttributed(). Both boxes get
 * the same payType, pageFrom, tag, payFrom, popType, sourceTag and subtitle values. They ignore
 * status changes and have isAgree fixed to true. The only outward callback is onBuy, which the
 * closing control invokes.
 */
package buy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.ColorPalette
import app.theme.GradientPalette
import app.ui.widget.ClickableModifier
import app.ui.widget.BuyButtonBox
import app.pay.PayFrom
import app.pay.PopType
import app.vip.VipManager
import com.brirarix.picture.vip.data.VipProduct

internal class BuyPopDefaultContent(
	private val product: VipProduct,
	private val source: String,
	private val payment: PayFrom,
	private val payChannel: String,
	private val payFrom: String,
	private val onBuy: (Boolean) -> Unit
) {
	@Composable
	fun Content() {
		Column(
			modifier = Modifier.fillMaxWidth(),
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// Primary full-width button. Its visible body comes from BuyPopButtonContent for the
			// same product, and its source string is "dialog_close_background".
			BuyButtonBox(
				modifier = Modifier.fillMaxWidth(),
				payType = product.payType,
				product = product,
				source = "dialog_close_background",
				pageFrom = source,
				tag = "exp",
				payFrom = payment,
				popType = PopType.BUY_BACK_POP,
				sourceTag = payChannel,
				subtitle = payFrom,
				onStatusChange = {},
				isAgree = { true },
			) {
				BuyPopButtonContent(product).Content()
			}
			// Secondary pill 24dp below, drawn on a peach gradient with fully rounded ends. It
			// passes the same purchase arguments as the first box. It differs by its source string
			// and by taking its body from PayClickHandler.statisticsAndDismissClick instead of a
			// trailing lambda.
			BuyButtonBox(
				modifier = Modifier
					.padding(top = 24.dp)
					.background(
						GradientPalette.horizontalPeachGradient,
						RoundedCornerShape(50)
					)
					.align(Alignment.CenterHorizontally),
				payType = product.payType,
				product = product,
				source = "dialog_close",
				pageFrom = source,
				tag = "exp",
				payFrom = payment,
				popType = PopType.BUY_BACK_POP,
				sourceTag = payChannel,
				subtitle = payFrom,
				onStatusChange = {},
				isAgree = { true },
				content = PayClickHandler.statisticsAndDismissClick
			)
			// Attributed users get only a throttled close icon, while others get a text link
			// instead. Both paths end in onBuy, the icon always with false.
			if (VipManager.isAttributed()) {
				// Holds the time of the last accepted click so repeated taps are throttled
				val lastClickTime = remember { mutableLongStateOf(0L) }
				IconButton(
					onClick = app.ui.lazy.ThrottledClickAction(lastClickTime, { onBuy(false) }, 0),
					content = PayClickHandler.closeIcon
				)
			} else {
				// ClickableModifier receives onBuy itself plus 0, so the Boolean this link passes
				// to onBuy is decided inside ClickableModifier, not here.
				Text(
					text = "以后原价购买",
					modifier = Modifier
						.padding(top = 16.dp)
						.composed(factory = ClickableModifier(onBuy, 0)),
					color = ColorPalette.accent.copy(alpha = 0.8f),
					fontSize = 14.sp,
					fontWeight = FontWeight.Medium
				)
			}
		}
	}
}
