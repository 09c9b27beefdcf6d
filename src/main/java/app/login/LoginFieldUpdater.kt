/*
 * Routes a text field's new value into the view model: field 0 writes phoneInput, and any other
 * number writes codeState.
 */
package app.login

import androidx.compose.ui.text.input.TextFieldValue
import com.brirarix.picture.login.LoginViewModel

class LoginFieldUpdater(
    private val viewModel: LoginViewModel,
    private val field: Int
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        when (field) {
            0 -> viewModel.phoneInput.value = value
            else -> viewModel.codeState.value = value
        }
    }
}
