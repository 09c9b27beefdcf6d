/*
 * Builds the login form in Compose: an agreement row with a toggle icon and tappable legal links,
 * the phone and code input fields, and the submit button. Each composable gets the same
 * LoginViewModel through viewModel(), so within one ViewModelStoreOwner they share its phone,
 * code, agreement and hint state. Text typed into the fields goes back to the view model through
 * LoginFieldUpdater, and the button reads the same phone and code values to decide whether it can
 * be pressed.
 */
package app.login

import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.privacy.AgreementLinkClick
import app.theme.ColorPalette
import app.ui.lazy.TaskInvoker
import com.brirarix.picture.R
import com.brirarix.picture.login.LoginViewModel
import java.util.regex.Pattern

@Composable
internal fun LoginAgreements() {
    val loginViewModel: LoginViewModel = viewModel()
    // This is a snapshot taken during composition; the toggle below writes its negation into
    // agreeState, so the icon only changes once that write causes a recomposition.
    val isAgreed  = loginViewModel.isAgreementChecked()
    val context  = LocalContext.current

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 0.dp)
    ) {
        IconButton(
            onClick = {
                loginViewModel.agreeState.value = !isAgreed
            }
        ) {
            if (isAgreed) {
                Icon(
                    painter = painterResource(id = R.drawable.agreement_checked),
                    contentDescription = "agreed",
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .size(16.dp)
                )
            } else{
                Icon(
                    painter = painterResource(id = R.drawable.agreement_uncheck),
                    contentDescription = "disagreed",
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .size(16.dp)
                )
            }
        }
        val agreementText = buildAnnotatedString {
            append("登录即同意")
            pushStyle(SpanStyle(color = ColorPalette.accent))
            // Each link pushes a style and then an annotation, and the two pop() calls close them
            // in reverse order; leaving one open would carry the accent colour or the tag over the
            // connecting text that follows.
            pushStringAnnotation(
                tag = "user",
                annotation = "http://legal.example/pic/user_agreement"
            )
            append("《用户服务协议》")
            pop()
            pop()
            append("与")
            pushStyle(SpanStyle(color = ColorPalette.accent))
            pushStringAnnotation(
                tag = "privacy",
                annotation = "http://legal.example/pic/privacy"
            )
            append("《隐私政策》")
            pop()
            pop()
        }
        val textStyle = TextStyle(
            color = ColorPalette.textPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
        )
        // ClickableText reports the character offset of a tap, and AgreementLinkClick is given the
        // whole annotated text along with that offset, so the "user" and "privacy" tags are
        // reachable from the handler.
        ClickableText(
            text = agreementText, style = textStyle, onClick = { offset -> AgreementLinkClick(agreementText, context, 4).invoke(offset) }
        )
    }
}

@Composable
fun LoginButton(){
    val loginViewModel: LoginViewModel = viewModel()
    val context = LocalContext.current
    val pValue = loginViewModel.phoneValue().text
    val cValue = loginViewModel.codeState.value.text
    // Pattern.matches must match the whole phone string, not just part of it, and the code only
    // needs to be non-empty. For example, an empty phone disables the button whatever the code
    // holds, and a phone matching phonePattern with an empty code also leaves it disabled.
    val enabled = !TextUtils.isEmpty(pValue) && Pattern.matches(loginViewModel.phonePattern, pValue) && cValue.isNotEmpty()
    val buttonShape = RoundedCornerShape(8.dp)
    // When disabled, the container keeps the accent colour at 0.4 alpha rather than switching to a
    // different colour.
    Button(
        onClick = TaskInvoker(loginViewModel, context, 4),
        contentPadding = PaddingValues(vertical = 15.dp),
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 32.dp)
            .fillMaxWidth(),
        enabled = enabled,
        shape = buttonShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = ColorPalette.accent,
            disabledContainerColor = ColorPalette.accent.copy(alpha = 0.4f),
        ),
        content = LoginButtonLabel
    )
}

@Composable
fun LoginLayout(){
    val loginViewModel: LoginViewModel = viewModel()
    val phoneValue = loginViewModel.phoneValue()
    val codeValue = loginViewModel.codeState.value

    // Collecting the flow as State means a new hint emission recomposes this layout; the State
    // object itself, not its value, is handed to HintText.
    val resultingText = loginViewModel.hintFlow.collectAsState()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 0.dp)
    ) {
        val textStyle = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        // All indicator colours are transparent in every state, which hides the underline, so the
        // rounded surface container is the only visible outline of each field.
        val inputFieldColors = TextFieldDefaults.colors(
            focusedTextColor = ColorPalette.textPrimary,
            unfocusedTextColor = ColorPalette.textPrimary,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent,
            cursorColor = ColorPalette.accent,
            focusedContainerColor = ColorPalette.surface,
            unfocusedContainerColor = ColorPalette.surface,
            focusedPlaceholderColor = ColorPalette.textHint,
            unfocusedPlaceholderColor = ColorPalette.textHint
        )
        val shape = RoundedCornerShape(8.dp)
        // The phone and code fields share the style, colours and shape; the second argument to
        // LoginFieldUpdater (0 here, 1 below) is the only thing separating their change handlers.
        TextField(
            value = phoneValue,
            onValueChange = LoginFieldUpdater(loginViewModel, 0),
            modifier = Modifier.fillMaxWidth(),
            textStyle = textStyle,
            placeholder = { PhoneHintLambda.INSTANCE.invoke(currentComposer, 0) },
            trailingIcon = { ClearTextIcon(phoneValue, loginViewModel)() },
            shape = shape,
            colors = inputFieldColors
        )
        // The code field's trailing slot shows HintText, fed by the collected hint state, instead
        // of the clear icon used on the phone field.
        TextField(
            value = codeValue,
            onValueChange = LoginFieldUpdater(loginViewModel, 1),
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth(),
            textStyle = textStyle,
            placeholder = { CodeHintLambda.INSTANCE.invoke(currentComposer, 0) },
            trailingIcon = { HintText(resultingText, loginViewModel)() },
            shape = shape,
            colors = inputFieldColors
        )
    }
}
