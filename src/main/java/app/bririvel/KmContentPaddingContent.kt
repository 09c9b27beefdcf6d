/*
 * Passes the Scaffold's inner padding and the screen's skipInit flag on to ScaffoldContent, which
 * draws the screen body.
 */
package app.bririvel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class KmContentPaddingContent(
    private val screen: KouBoUploadScreen,
) {
    @Composable
    fun Content(
        innerPadding: PaddingValues,
    ) {
        ScaffoldContent(
            modifier = Modifier.padding(innerPadding),
            skipInit = screen.skipInit,
        )
    }
}
