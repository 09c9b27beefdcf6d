package app.belrerix

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SimpleMotionContent(private val screen: SimpleMotionScreen): @Composable (PaddingValues) -> Unit by invokeComposable@ {
	/**
	 * Applies the Scaffold padding so content is not drawn under its bars.
	 */
	screen.ScaffoldContent(Modifier.padding(it))
}
