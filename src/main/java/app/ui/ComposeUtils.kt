/*
 * Offers one rounded-corner clip for Compose modifiers under several alias names, so all of them
 * draw the same shape.
 */
package app.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** One helper under the names callers use: [modifier] clipped to corners of [radiusDp] dp. */
object ComposeUtils {
    /**
     * The Int radius is converted with dp, so radiusDp 12 gives 12.dp corners; the four aliases
     * below all delegate here, and changing this shape changes theirs too.
     */
    fun clip(modifier: Modifier, radiusDp: Int): Modifier =
        modifier.clip(RoundedCornerShape(radiusDp.dp))

    fun roundCorner(modifier: Modifier, radiusDp: Int): Modifier = clip(modifier, radiusDp)

    fun roundCorners(modifier: Modifier, radiusDp: Int): Modifier = clip(modifier, radiusDp)

    fun rounded(modifier: Modifier, radiusDp: Int): Modifier = clip(modifier, radiusDp)

    fun roundedClip(modifier: Modifier, radiusDp: Int): Modifier = clip(modifier, radiusDp)
}
