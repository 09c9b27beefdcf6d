/*
 * Scaffold body callback that turns the scaffold's inner padding into a padding modifier and
 * passes it to the screen's ScaffoldContent.
 */
package app.photo.fix

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class FixPhotoContentLambda(private val screen: FixPhotoScreen) {
    @Composable
    operator fun invoke(p1: PaddingValues) {
        screen.ScaffoldContent(Modifier.padding(p1))
    }
}
