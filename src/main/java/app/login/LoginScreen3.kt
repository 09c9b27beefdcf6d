/*
 * Builds the login bottom sheet in Compose: a logo, a header, a gradient pill button that starts
 * login, and an agreement row with a checkbox and two tappable links. Both composables get
 * LoginViewModel through viewModel(), so under the same owner they share one instance, and
 * loginLayout places loginAgreements last in its column. Each clickable gets its own remembered
 * last-click timestamp, starting at zero, that survives recomposition and is passed into its click
 * action object.
 */
@file:JvmName("LoginScreen3")

package app.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.privacy.AgreementLinkClick
import app.vip.buy.DebouncedAgreementClick
import app.ui.component.headerBlueGreenStringText
import app.theme.ColorPalette
import app.theme.GradientPalette
import com.brirarix.picture.R
import com.brirarix.picture.login.LoginViewModel

@Composable
fun loginAgreements() {
    val viewModel: LoginViewModel = viewModel()
    // Read once per composition, so the checkbox and the click action built below both see the
    // same checked value.
    val agreeChecked = viewModel.isAgreementChecked()
    val context = LocalContext.current

    Row(
        modifier = Modifier.padding(
            horizontal = 20.dp,
            vertical = 0.dp,
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Remembered inside the Row so the timestamp persists across recompositions; it starts at
        // 0 and goes to DebouncedAgreementClick together with the view model, the checked value
        // and 2.
        val lastAgreementClickTime = remember { mutableLongStateOf(0L) }
        IconButton(
            onClick = { DebouncedAgreementClick(lastAgreementClickTime, viewModel, agreeChecked, 2).invoke() },
        ) {
            AgreementCheckbox(agreeChecked).invoke(currentComposer, 0)
        }
        // The text is built as prefix, link, joiner, link; each link gets a colored span and a
        // string annotation whose tag ("user" or "privacy") and URL item can be found again by
        // character offset.
        val annotator = AnnotatedString.Builder().apply {
            append("登录即同意")
            val colorLink = ColorPalette.linkText
            withStyle(SpanStyle(color = colorLink)) {
                pushStringAnnotation(
                    "user",
                    "http://agreements.example/docs/user_agreement",
                )
                append("《用户服务协议》")
                // Closes the annotation so its range ends with this link text, still inside the
                // colored span that withStyle closes next.
                pop()
            }
            append("与")
            withStyle(SpanStyle(color = colorLink)) {
                pushStringAnnotation(
                    "privacy",
                    "http://agreements.example/docs/privacy",
                )
                append("《隐私政策》")
                pop()
            }
        }.toAnnotatedString()

        ClickableText(
            text = annotator,
            style = TextStyle(
                color = ColorPalette.hintText,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
            ),
            onClick = remember(annotator, context) {
                AgreementLinkClick(annotator, context, 5)
            }.let { click -> { offset: Int -> click.invoke(offset); Unit } },
        )
    }
}

@Composable
fun loginLayout() {
    val viewModel: LoginViewModel = viewModel()
    val context = LocalContext.current

    // Modifier order matters here: the background comes before the paddings, so the rounded sheet
    // color covers the 16/40 dp padding and the navigation-bar inset, while the clickable added
    // last only covers the content area inside them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                ColorPalette.sheetBackground,
                RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            )
            .padding(
                start = 16.dp, top = 0.dp, end = 16.dp, bottom = 40.dp)
            .navigationBarsPadding()
            .composed {
                // Makes the sheet's content area clickable without a ripple through variant 0, so
                // taps on its empty space go to that action.
                NoRippleClickableFactory(0).invoke(this)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Fixed 144 dp square; Crop fills it and cuts off whatever of the drawable overflows.
        Image(painter = painterResource(
            id = R.drawable.ic_login_logo), contentDescription = "",
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 48.dp, end = 0.dp, bottom = 16.dp
                )
                .size(144.dp),
            contentScale = ContentScale.Crop,
        )
        headerBlueGreenStringText(0L)

        val weChatLoginLastClickTime = remember { mutableLongStateOf(0L) }
        // The 48 dp top padding comes before the background and clickable, so the gap sits outside
        // both the gradient and the tap area; RoundedCornerShape(50) means 50 percent corners,
        // which gives a pill shape.
        Box(
            modifier = Modifier
                .padding(top = 48.dp)
                .fillMaxWidth()
                .background(
                    brush = GradientPalette.horizontalBlueGradient,
                    shape = RoundedCornerShape(50)
                )
                .clickable(
                    onClick = LoginClickAction(weChatLoginLastClickTime, viewModel, context, 1),
                ),
            contentAlignment = Alignment.TopStart
        ) {

            // The explicit Center alignment overrides the Box's TopStart, so the icon and label
            // stay centered on the button.
            Row(
                Modifier
                    .padding(vertical = 16.dp)
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(
                        id = R.drawable.ic_wechat_icon
                    ), contentDescription = "")
                Text(
                    text = "微信登录",
                    modifier = Modifier
                        .padding(start = 8.dp),
                    color = ColorPalette.buttonText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // This obtains the same view model through its own viewModel() call.
        loginAgreements()

    }

}
