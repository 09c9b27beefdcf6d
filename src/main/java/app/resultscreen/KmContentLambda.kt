/*
 * Adapts a scaffold content callback: it applies the supplied padding and forwards it, with the
 * state, to ResultScreen.ScaffoldContent.
 */
package app.resultscreen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

public class KmContentLambda(val contentRenderer: ResultScreen, val state: State<*>) {
    @Composable
    public fun Content(pd: PaddingValues) {
        val modifier = Modifier.padding(pd)
        // Unchecked cast; a mismatched state type only fails when its value is read.
        @Suppress("UNCHECKED_CAST")
        contentRenderer.ScaffoldContent(modifier, state as State<history.BottomSheetState?>)
    }
}
