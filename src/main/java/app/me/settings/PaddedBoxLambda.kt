/*
 * Hosts MeSettings in a box that fills the area left inside the given padding and pins the content
 * to the top-start corner.
 */
package app.me.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object PaddedBoxLambda {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Padding is applied before fillMaxSize, so the box fills only the space inside the
        // padding.
        val modifier =
            Modifier.padding(padding).fillMaxSize()
        val alignment = Alignment.TopStart
        Box(modifier = modifier, contentAlignment = alignment) {
            MeSettings()
        }
    }
}
