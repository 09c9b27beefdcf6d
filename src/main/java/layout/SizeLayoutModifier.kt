/*
 * Measures the wrapped content with the incoming constraints unchanged and reports exactly that
 * width and height. For example, a child measured at 100 by 40 px makes this node 100 by 40 px.
 */
package layout

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object SizeLayoutModifier : LayoutModifier {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        // Takes the measured size but places nothing
        return layout(placeable.width, placeable.height) {
        }
    }
}
