/*
 * Draws a tappable "取消" label styled as text-button content in palette tone 03 at 16sp; each tap
 * builds a DebouncedClickAction from a remembered click timestamp, the screen's VipBuyViewModel
 * and kind 1, then invokes it at once.
 */
package app.vip.buy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.ui.DebouncedClickAction
import com.brirarix.picture.core.vip.VipBuyViewModel

class ConfirmDialogLambda(private val viewModel: VipBuyViewModel) {

    @Composable
    operator fun invoke() {
        // Held across recompositions so that successive taps share one timestamp holder; it starts
        // at 0 and is passed on as an untyped value.
        val lastClick = remember { mutableLongStateOf(0L) }
        Box(
            modifier = Modifier.clickable(onClick = { DebouncedClickAction(lastClick as Any?, viewModel, 1)() })
        ) {
            Text(
                text = "取消",
                modifier = Modifier.padding(ButtonDefaults.TextButtonContentPadding),
                color = ColorPalette.paletteTone03,
                fontSize = 16.sp
            )
        }
    }

}
