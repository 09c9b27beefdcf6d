/*
 * Draws an empty full-width, 56 dp box in a lazy list whose behaviour comes entirely from a
 * modifier that ComposeSwitchLambda builds from a remembered counter, the caller's toggle state
 * and the constant 5.
 */
package app.me.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import app.ui.ComposeSwitchLambda

class SettingsSpacerContent (
    val toggle: MutableState<Boolean>,
) {

    @Composable
    fun LazyItemScope.Content() {
        // Remembered so the counter keeps its value across recompositions of this item.
        val lastClick = remember { mutableIntStateOf(0) }
        Box(
            Modifier
                .fillMaxWidth()
                .height(56.dp)
                .composed {
                    ComposeSwitchLambda(lastClick, toggle, 5)(this, currentComposer, 0) as Modifier
                }
        )
    }
}
