// Stand-in for dev.chrisbanes.haze (Haze, by Chris Banes). The served library needs a newer Compose
// than the project's, so no blur is drawn: a haze source is left as it is and an effect draws the
// style's background colour behind its content, the way Haze looks where blurring is unavailable.
package dev.chrisbanes.haze

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Shared between the haze source (Modifier.haze) and its effects (Modifier.hazeEffect). */
@Stable
class HazeState

/**
 * How an effect looks. The tints are the project's own tint objects (app.haze.HazeTint), so they are
 * typed loosely here and not drawn; the plain effect is the background colour.
 */
data class HazeStyle(
    val backgroundColor: Color = Color.Unspecified,
    val tints: List<Any> = emptyList(),
    val blurRadius: Dp = Dp.Unspecified,
    val noiseFactor: Float = -1f,
    val fallbackTint: Any? = null,
)

/** Marks this layout as the content the effects blur; nothing is drawn differently here. */
fun Modifier.haze(state: HazeState): Modifier = this

/** Draws the style's background colour behind the content instead of a blur. */
fun Modifier.hazeEffect(state: HazeState, style: HazeStyle = HazeStyle()): Modifier =
    if (style.backgroundColor == Color.Unspecified) this
    else drawBehind { drawRect(style.backgroundColor) }
