/*
 * Lazy-list item that follows the single-image picker. It shows a larger bold heading and then a
 * dash list of tips, in the hint colour at 14sp with a 1.8em line height.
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
object SelectTipsOneText {
    @Composable
    fun LazyItemScope.Content() {
        val content = buildAnnotatedString {
            // The style lasts only up to pop, so the list below falls back to the Text's 14sp
            // medium weight.
            pushStyle(SpanStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold))
            append("温馨提示:\n")
            pop()
            // trimIndent removes the shared leading indentation, so each line starts at its dash.
            append(
                """
                - 请选择只包含两个人物且背景较为简单的照片
                - 请尽量选择拥有完整上半身人像的照片
                - 请尽量选择左右朝向符合位置关系的人像照片
                - 请尽量保证人像清晰可见
                """.trimIndent()
            )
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
