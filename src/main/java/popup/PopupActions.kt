package popup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.GradientPalette

/**
 * The look of a retention popup's buy button, by kind: it dresses the modifier it is given. Kind 4
 * (the sale popup) is the peach pill with side margins.
 */
class PopupActions(private val kind: Int) : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier = when (kind) {
        else -> modifier
            .padding(start = 32.dp, end = 32.dp, top = 24.dp)
            .fillMaxWidth()
            .background(GradientPalette.horizontalPeachGradient, RoundedCornerShape(50))
    }
}
