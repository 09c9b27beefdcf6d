/*
 * Renders a fixed hint block for a lazy list item: a heading line followed by four tips marked
 * with asterisks, full width in the hint colour.
 */
package ai.video.demo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.ui.component.StyledText

object TipTextItem {
    @Composable
    internal operator fun invoke(scope: LazyItemScope) {
        // Line height is 1.4 em, relative to the 13 sp font, so each line takes about 18.2 sp. The
        // 2 sp letter spacing is added between characters, and the block sits 8 dp below the
        // previous item.
        StyledText(
            modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
            text = "温馨提示:\n" +
                    "*尽量使用简单词语和句子结构，避免使用过于复杂的语言:\n" +
                    "*运动符合物理规律，尽量用图片中可能发生的运动描述:\n" +
                    "*描述与图片相差较大，可能会引起镜头切换\n" +
                    "*AI生成具有不确定性,如效果不满意,可修改描述词重新生成;",
            fontSize = 13.sp,
            color = ColorPalette.hintText,
            lineHeight = 1.4.em,
            letterSpacing = 2.sp,
        )
    }
}
