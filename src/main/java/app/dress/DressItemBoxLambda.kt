/*
 * Draws a full-width grid cell holding a circular progress indicator.
 * Modifier.align(Alignment.Center) overrides the Box's TopStart alignment for that child, so the
 * spinner sits centered in the cell.
 */
package app.dress

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.component.LoadingComponents

object DressItemBoxLambda {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            LoadingComponents.showCircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
}
