package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.component.KmCircularProgressIndicator

/**
 * While [enabled], a dimmed layer over the whole screen with the app's progress indicator in the
 * middle; it takes the taps, so nothing under it can be clicked while loading.
 */
@Composable
fun LoadingOverlay(enabled: Boolean) {
    if (!enabled) return
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x66000000))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
        contentAlignment = Alignment.Center,
    ) {
        KmCircularProgressIndicator()
    }
}
