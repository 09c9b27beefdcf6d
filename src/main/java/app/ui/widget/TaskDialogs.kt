package app.ui.widget

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.ui.common.rememberThrottleClick

/**
 * Told when a create button is tapped while a task of the history is still unfinished: a new
 * task waits until it is done. An empty [text] shows the standard hint. The button's click is
 * reported under the task's [taskKey].
 */
@Composable
fun TaskHintDialog(visible: Boolean, text: String, taskKey: String, onDismiss: () -> Unit) {
    if (!visible) return
    val onConfirm = rememberThrottleClick("$taskKey-任务未完成-知道了", onDismiss)
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text("我知道了") }
        },
        title = { Text("温馨提示", fontSize = 18.sp, fontWeight = FontWeight.Medium) },
        text = {
            Text(
                text.ifEmpty { "当前有任务正在生成中，请等待历史记录中的任务完成后，再提交新的任务" },
                color = ColorPalette.paletteTone02,
                fontSize = 16.sp,
                lineHeight = 24.sp
            )
        },
        containerColor = ColorPalette.paletteTone03
    )
}

/** A message with one button; a null [title] leaves the title out. Any dismissal calls [onDismiss]. */
@Composable
fun MessageDialog(title: String?, message: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text("确定") }
        },
        title = title?.let { { Text(it, fontSize = 18.sp, fontWeight = FontWeight.Medium) } },
        text = {
            Text(message, color = ColorPalette.paletteTone02, fontSize = 16.sp, lineHeight = 24.sp)
        },
        containerColor = ColorPalette.paletteTone03
    )
}
