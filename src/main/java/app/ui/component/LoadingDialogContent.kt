/*
 * Draws the body of a loading dialog: a 96 dp circular progress indicator, with an optional
 * centred message below it. The class is itself a composable function type, so an instance can be
 * passed wherever a composable lambda is expected. Calling that instance renders this content.
 */
package app.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

class LoadingDialogContent(val message: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LoadingComponents.showCircularProgressIndicator(modifier = Modifier.size(96.dp))
            // An empty message shows only the indicator, with no padded blank text under it.
            if (message.isNotEmpty()) {
                Text(
                    text = message,
                    modifier = Modifier.padding(start = 32.dp, top = 16.dp, end = 32.dp),
                    color = ColorPalette.paletteTone03,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

}
