package app.aivideo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.ui.component.StyledText
import app.ui.lazy.runComposable
import bank.detect.BankRegistry

/**
 * The trailing action of the AI video page's top bar (一键成片): "示例" at the end of the bar opens
 * the demo dialog by setting [guideShown]. Shown only when the page has demo items ([demoItems]),
 * which the dialog lists.
 */
class AiVideoTitleActions(
    private val demoItems: List<*>?,
    private val guideShown: MutableState<*>,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if (demoItems.isNullOrEmpty()) return
        runComposable(composer, changed) {
            Box(
                modifier = Modifier.fillMaxWidth().statusBarsPadding().height(56.dp).padding(end = 16.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                StyledText(
                    text = "示例",
                    modifier = Modifier.clickable {
                        BankRegistry.reportClick("一键成片-示例")
                        (guideShown as MutableState<Boolean>).value = true
                    },
                    color = ColorPalette.TextPrimary,
                    fontSize = 14.sp,
                )
            }
        }
    }
}
