/*
 * Adapts a Scaffold content slot by turning its inner padding into a Modifier for
 * SimpleMotionScreen's ScaffoldContent.
 */
package app.belrerix

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SimpleMotionContent(private val screen: SimpleMotionScreen) {
	@Composable
	operator fun invoke(padding: PaddingValues) {
		screen.ScaffoldContent(Modifier.padding(padding))
	}
}
