/*
 * Lays out the login page body inside the Scaffold's padding. A centred title comes first, then
 * LoginLayout, LoginButton and LoginAgreements stacked from the top. A flexible spacer then pushes
 * a caption and a tappable logo to the bottom. The logo's modifier comes from ComposeSwitchLambda
 * with the view model, the context and index 1, and a final spacer keeps the content clear of the
 * navigation bar.
 */
package app.login

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.composed
import app.theme.ColorPalette
import app.ui.ComposeSwitchLambda
import com.brirarix.picture.R
import com.brirarix.picture.login.LoginViewModel

class LoginContentSlot(
    private val viewModel: LoginViewModel,
    private val context: Context
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // Applying the padding that Scaffold supplies keeps the column out from under the top bar.
        Column(
            Modifier.padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.login_page_title),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp).fillMaxWidth(),
                color = ColorPalette.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
            LoginLayout()
            LoginButton()
            LoginAgreements()
            // Weight 1 takes whatever height the column has left, so everything after it sits at
            // the bottom; with no spare height it gets none.
            Spacer(Modifier.weight(1f))
            Text(
                text = "快捷登录",
                modifier = Modifier.padding(bottom = 24.dp).align(Alignment.CenterHorizontally),
                color = ColorPalette.textPrimary,
                fontSize = 16.sp
            )
            // The modifier is built inside composition through composed, where ComposeSwitchLambda
            // is invoked with the current composer and 0. Its result is cast to Modifier, and that
            // cast throws if anything else comes back.
            Image(
                painter = painterResource(R.drawable.ic_logo_huawei),
                contentDescription = "huawei",
                modifier = Modifier.padding(bottom = 48.dp)
                    .align(Alignment.CenterHorizontally)
                    .size(48.dp)
                    .composed { ComposeSwitchLambda(viewModel, context, 1)(this, currentComposer, 0) as Modifier },
            )
            Spacer(Modifier.navigationBarsPadding())
        }
    }
}
