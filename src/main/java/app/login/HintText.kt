/*
 * Shows a clickable hint line whose text comes from the given state and whose colour follows the
 * view model's phone value. A tap runs LoginClickAction2 with index 1 and its own remembered long
 * state. Each recomposition rereads the phone text, the pattern and the requesting flag to pick
 * the colour.
 */
package app.login

import android.text.TextUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import com.brirarix.picture.login.LoginViewModel
import java.util.regex.Pattern

class HintText(
    private val textState: State<String>,
    private val viewModel: LoginViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Remember keeps the long state across recompositions, so every newly built click action
        // receives the same state object.
        val modifier = Modifier
            .wrapContentSize()
            .padding(horizontal = 32.dp)
            .clickable(onClick = LoginClickAction2(remember { mutableLongStateOf(0) }, viewModel, 1))
        val text = viewModel.phoneValue().text
        Text(
            textState.value,
            modifier = modifier,
            // Highlighted only while the entered number matches the pattern and the flag is off
            color = if (
                !TextUtils.isEmpty(text) &&
                Pattern.matches(viewModel.phonePattern, text) &&
                !viewModel.requesting
            ) {
                ColorPalette.accent
            } else {
                ColorPalette.textSecondary
            }
        )
    }
}
