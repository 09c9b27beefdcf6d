package developer

import androidx.compose.runtime.Composable
import app.ui.widget.AppTopBar

/** The debug page's parts (KmScreenPage type 3, "QA"): its top bar. */
object QAScreenLambdas {
    val topBar: @Composable () -> Unit = { AppTopBar("调试模式") }
}
