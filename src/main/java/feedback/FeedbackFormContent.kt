/*
 * Lays out a top-aligned column with two length-limited text inputs, one for a problem description
 * and one for a phone contact. Each input shows and updates a MutableState owned by the caller.
 * Edits go back through a StateSetterCallback per field.
 */
package feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.widget.TextInputWithLimit
import app.vip.buy.StateSetterCallback

class FeedbackFormContent(
    private val problemState: MutableState<String>,
    private val phoneState: MutableState<String>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {

        // Horizontal padding is fixed at 24 dp, while top and bottom come from the given
        // PaddingValues, so the form clears whatever space the caller reserves.
        Column(
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    end = 24.dp,
                    top = paddingValues.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding(),
                )
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Up to 200 characters, with an IME Next action. remember keeps one
            // StateSetterCallback per field across recompositions, and let wraps it in a
            // String-to-Unit lambda that is rebuilt on each recomposition and passes the text on.
            TextInputWithLimit(
                inputText = problemState.value,
                placeHolder = "请详细描述您的问题",
                limit = 200,
                title = "问题描述",
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                onTextInput = remember { StateSetterCallback(problemState as MutableState<Any?>, 6) }.let { set -> { text: String -> set(text); Unit } },
            )
            // A single line capped at 11 characters, with a phone keyboard and a Done action.
            TextInputWithLimit(
                inputText = phoneState.value,
                placeHolder = "请输入手机号",
                limit = 11,
                title = "联系方式",
                minLines = 1,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Done,
                ),
                maxLines = 1,
                onTextInput = remember { StateSetterCallback(phoneState as MutableState<Any?>, 7) }.let { set -> { text: String -> set(text); Unit } },
            )
        }
    }
}
