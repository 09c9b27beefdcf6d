/*
 * Turns the scaffold's content padding into a modifier and passes it to scaffoldContent; the
 * companion keeps one shared instance.
 */
package app.bririvel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class KouBoScreenLambda {
    @Composable
    operator fun invoke(values: PaddingValues) {
        scaffoldContent(Modifier.padding(values))
    }

    companion object {
        val instance = KouBoScreenLambda()
    }
}
