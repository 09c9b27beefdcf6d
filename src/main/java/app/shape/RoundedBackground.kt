package app.shape

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** [modifier] filled with [backgroundColor] behind rounded corners of [cornerDp] dp. */
fun roundedBackground(cornerDp: Float, modifier: Modifier, backgroundColor: Color): Modifier =
    modifier.background(backgroundColor, RoundedCornerShape(cornerDp.dp))

/** The same rounded fill under the names the screens call it by. */
object ComposerCacheUtil {
    fun roundedBackground(cornerDp: Float, modifier: Modifier, backgroundColor: Color): Modifier =
        app.shape.roundedBackground(cornerDp, modifier, backgroundColor)

    fun background(cornerDp: Int, modifier: Modifier, color: Color): Modifier =
        roundedBackground(cornerDp.toFloat(), modifier, color)

    fun createFillDrawer(cornerDp: Int, modifier: Modifier, color: Color): Modifier =
        roundedBackground(cornerDp.toFloat(), modifier, color)

    fun lineModifier(cornerDp: Float, modifier: Modifier, color: Color): Modifier =
        roundedBackground(cornerDp, modifier, color)

    /**
     * The step between two `remember` calls as R8 shared it: closes the replace group of the
     * previous one, opens the next with [key] and returns the value remembered in it
     * ([Composer.Empty] on first composition). The caller stores a new value with
     * `updateRememberedValue` and must close the group with `endReplaceGroup`.
     */
    @JvmStatic
    fun remember(composer: Composer, key: Int): Any? {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}
