/*
 * Draws a full-width logout text button only while the observed account exists and carries a
 * non-empty token, and emits nothing otherwise. A tap runs a MeLogoutAction built from the
 * navigator and context, and the label comes from LogoutButtonLabel.
 */
package app.me.settings

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.navigation.ChatSession
import app.login.MeLogoutAction
import com.brirarix.picture.core.home.tab.me.MeViewModel
import com.brirarix.picture.user.data.UserAccountBean

@Composable
fun SettingLogoutButton(
    userAccountState: State<UserAccountBean?>,
    viewModel: MeViewModel,
    context: Context,
    navigator: ChatSession
) {
    val userAccount = userAccountState.value
    //有token 才显示退出登录按钮
    if (userAccount != null && !userAccount.token.isNullOrEmpty()) {
        val colors = ButtonDefaults.buttonColors(
            containerColor = ColorPalette.paletteTone01,
            contentColor = ColorPalette.textOnButton
        )
        // The 12 dp vertical margin is added on top of the navigation bar inset, so the button
        // clears the system bar where there is one.
        val modifier = Modifier
            .padding(horizontal = 32.dp, vertical = 12.dp)
            .navigationBarsPadding()
            .fillMaxWidth()

        TextButton(
            onClick = remember(viewModel, context, navigator) {
                MeLogoutAction(navigator, context, 1)
            }.let { action -> { action.invoke() } },
            modifier = modifier,
            colors = colors,
            contentPadding = PaddingValues(vertical = 14.dp),
            content = { with(LogoutButtonLabel) { invoke() } }
        )
    }
}
