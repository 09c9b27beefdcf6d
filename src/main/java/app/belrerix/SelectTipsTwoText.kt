/*
 * Lazy-list item that follows the two-image picker. It shows a larger bold heading and then a dash
 * list of tips, in the hint colour at 14sp with a 1.8em line height.
 */
package app.belrerix

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/** 选择提示文本项 */
object SelectTipsTwoText {
    @Composable
    fun LazyItemScope.Content() {
        val content = buildAnnotatedString {
            // Styling lasts only until pop; without it the whole list would also be 18sp bold.
            pushStyle(SpanStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold))
            append("温馨提示:\n")
            pop()
            append(
                """
                - 选择照片时附带裁切功能，可帮您快速将照片中的人物裁剪出来
                - 请尽量选择拥有完整上半身的两张人像照片
                - 请尽量选择左右朝向符合位置关系的两张人像照片
                - 请尽量选择两张背景颜色相似的两张人像图片
                - 请尽量保证每张照片中只有一个人像
                """.trimIndent()
            )
            // The trailing newline adds one empty line of 1.8em, about 25.2sp at 14sp, below the
            // last tip.
            append("\n")
        }
        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = content,
            color = ColorPalette.hint,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 1.8.em,
        )
    }
}
