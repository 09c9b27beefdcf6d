/*
 * Renders a clear icon beside a login input only while the given field value has text; a tap hands
 * a remembered long state, the view model and the index 0 to LoginClickAction2.
 */
package app.login

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.theme.ColorPalette
import com.brirarix.picture.login.LoginViewModel

class ClearTextIcon(
    private val text: TextFieldValue,
    private val viewModel: LoginViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // An empty value emits nothing, so no icon takes space or receives taps.
        if (text.text.isNotEmpty()) {
            Icon(
                imageVector = Icons.Default.Clear,
                contentDescription = null,
                modifier = Modifier.clickable(
                    onClick = LoginClickAction2(remember { mutableLongStateOf(0) }, viewModel, 0)
                ),
                tint = ColorPalette.textPrimary,
            )
        }
    }
}
