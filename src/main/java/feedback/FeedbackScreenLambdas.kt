package feedback

import androidx.compose.runtime.Composable
import app.ui.widget.AppTopBar

/** The feedback page's parts: its top bar. */
object FeedbackScreenLambdas {
    val topBar: @Composable () -> Unit = { AppTopBar("我要举报/投诉") }
}
