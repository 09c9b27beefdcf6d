/*
 * Renders a tips block as a single Text: a bold 18sp heading followed by a checklist of plain
 * lines, padded 30dp at the start and end.
 */
package app.resultscreen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

class ResultTipsItem {
    @Composable
    fun LazyItemScope.Content() {
        val builder = AnnotatedString.Builder()
        // The span's 18sp overrides the Text's 14sp for the heading only. pop ends the span, so
        // the checklist uses the base style.
        builder.pushStyle(SpanStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold))
        builder.append("温馨提示: \n")
        builder.pop()
        builder.append("如果生成效果不理想，请检查:\n- 人物是否模糊，不清晰\n- 人物数量是否不满足只有两人的要求\n- 人物背景是否过于复杂\n- 单人照留白过多或者双人照人物距离过大\n- 照片中的人物姿态是否差异过大，无法正确做出期望动作\n- 如果使用双人照的效果不理想，可以使用上传两张单人照的功能试试看哦~\n")
        val annotatedString = builder.toAnnotatedString()
        Text(
            text = annotatedString,
            modifier = Modifier.padding(start = 30.dp, top = 12.dp, end = 30.dp, bottom = 0.dp),
            color = ColorPalette.textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 1.8.em
        )
    }

    companion object {
        /**
         * Content reads no fields, so this one shared instance can serve every list item.
         */
        val resultTipsItem = ResultTipsItem()
    }
}
