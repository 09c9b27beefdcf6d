/*
 * Each instance stands for one fixed lazy-list item body, chosen by its index; the companion holds
 * one shared instance per index.
 */
package app.bririvel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.widget.WidgetTitle

class ComposableLambdaSingletons(val index: Int) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Index 0 draws HeaderBox, 1 draws MidBox, and any other value falls through to the title.
        when (index) {
            0 -> HeaderBox()// LazyItemScope.() -> Unit
            1 -> MidBox()// LazyItemScope.() -> Unit
            else -> WidgetTitle("AI配音")// LazyItemScope.() -> Unit
        }
    }

    companion object {
        val bririVelLambda1 = ComposableLambdaSingletons(0)
        val bririVelLambda2 = ComposableLambdaSingletons(1)
        val kouBoUploadLambda2 = ComposableLambdaSingletons(2)
    }
}
