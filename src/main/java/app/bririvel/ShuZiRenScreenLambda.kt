/*
 * Turns the scaffold's content padding into a modifier for ScaffoldContent. It is offered both as
 * a composable and as a plain three-argument function, and the companion keeps one shared
 * instance.
 */
package app.bririvel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.lazy.runComposable
import androidx.compose.ui.Modifier

/** The Scaffold's content lambda (padding, composer, changed), as ComposableHolder hands it over. */
class ShuZiRenScreenLambda : (Any?, Composer, Int) -> Unit {
    /**
     * values is cast to PaddingValues, so any other argument type throws ClassCastException.
     */
    override fun invoke(values: Any?, composer: Composer, changed: Int) =
        runComposable(composer, changed) { invoke(values as PaddingValues) }

    @Composable
    operator fun invoke(values: PaddingValues) {
        ScaffoldContent(
            modifier = Modifier.padding(values),
        )
    }

    companion object {
        val instance = ShuZiRenScreenLambda()
    }
}
