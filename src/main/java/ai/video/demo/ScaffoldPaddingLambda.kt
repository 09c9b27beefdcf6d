/*
 * Forwards the padding a scaffold reports to ScaffoldContent as a padding modifier, so the content
 * is inset by that amount.
 */
package ai.video.demo

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ScaffoldPaddingLambda {
    @Composable
    internal operator fun invoke(padding: PaddingValues) {
        ScaffoldContent(modifier = Modifier.padding(padding))
    }
}
