/*
 * Renders a line of thinking text with a thin bar at its left edge, both in the thinking color.
 * The class only holds the text. The drawing is done by invoke, an extension on
 * AnimatedVisibilityScope, so it can only be called from inside an animated-visibility content
 * block, where it is written as plain invoke().
 */
package app.ui.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shape.ComposerCacheUtil
import app.theme.ColorPalette

// Thinking indicator: a vertical line followed by the thinking text
// 类: ChatThinkingItemContent — 对象蓝图，承载该逻辑的实例状态
class ChatThinkingItemContent(private val text: String) {
    // @Composable: Compose UI 函数，描述可复用的界面片段
    // 函数: invoke — 负责界面渲染或交互逻辑
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Height IntrinsicSize.Max sizes the row to its tallest child's intrinsic height, which
        // gives fillMaxHeight on the bar a bounded height equal to the text's. For example, three
        // wrapped lines of text give a bar three lines tall.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The padding sits after width and before fillMaxHeight, so the bar fills the row
            // height minus 1dp and starts 1dp below the row top.
            val barModifier = Modifier
                            .width(2.dp)
                            .padding(top = 1.dp)
                            .fillMaxHeight()

            Box(modifier = ComposerCacheUtil.lineModifier(1f, barModifier, ColorPalette.thinkingColor))
            Text(
                text = text,
                modifier = Modifier.padding(start = 8.dp),
                color = ColorPalette.thinkingColor,
                fontSize = 12.sp
            )
        }
    }
}
