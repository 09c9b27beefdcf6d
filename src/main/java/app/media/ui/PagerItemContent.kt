package app.media.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dress.PresetList
import app.image.ImageSource
import app.navigation.ChatSession
import app.theme.ColorPalette
import app.ui.lazy.runComposable
import app.ui.widget.ImageSizeRatioItem
import com.brirarix.picture.core.data.AIVoiceType
import com.brirarix.picture.core.page.shuziren.BririVelViewModel
import developer.QAPaywallRow

/**
 * The item lambda (scope, index, composer, changed) of the lists LazyContentBuilder builds:
 * kind 4 one picture size (ImageSource) of the size chooser, framed when it is [first] and
 * handed to [second] on a tap; kind 5 one paywall layout (PresetList) of the debug page, which
 * opens the paywall in that layout (ThrottledAction kind 4, as QAContent does); kind 6 one voice
 * (AIVoiceType) of the 数字人 voice row, selected through [first]'s voiceIndex.
 */
class PagerItemContent(
    private val kind: Int,
    private val items: Any,
    private val first: Any?,
    private val second: Any?,
) : (Any?, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            4 -> {
                val item = (items as Array<Any?>)[index] as ImageSource
                val onSelect = second as (Any?) -> Any?
                runComposable(composer, changed) {
                    ImageSizeRatioItem(item == first, item) { onSelect(it) }
                }
            }

            5 -> {
                val preset = (items as List<*>)[index] as PresetList
                val session = second as ChatSession?
                runComposable(composer, changed) { QAPaywallRow(preset, session) }
            }

            else -> {
                val voice = (items as List<*>)[index] as AIVoiceType
                val viewModel = first as BririVelViewModel
                runComposable(composer, changed) {
                    val isSelected = viewModel.voiceIndex.intValue == index
                    val shape = RoundedCornerShape(8.dp)
                    Text(
                        voice.name,
                        modifier = Modifier
                            .clip(shape)
                            .border(1.dp, if (isSelected) Color.White else Color.Transparent, shape)
                            .clickable { viewModel.voiceIndex.intValue = index }
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        color = if (isSelected) ColorPalette.textPrimary else ColorPalette.paletteTone02,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}
