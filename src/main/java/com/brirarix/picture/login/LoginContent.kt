package com.brirarix.picture.login

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.base.BaseComposable
import app.login.LoginScreen
import app.login.LoginScreen2
import app.navigation3.SlideNavContent
import app.ui.widget.hideStatusBar
import app.vip.VipManager
import navigation.AppNavigator

/**
 * The login activity's content: its own navigator starting at the bottom-sheet login
 * ([LoginScreen2]) for attributed installs, else at the full-page [LoginScreen]. Back on the first
 * screen calls [onClose].
 */
@Composable
fun LoginContent(onClose: () -> Unit) {
    val activity = LocalContext.current as ComponentActivity
    val screen: BaseComposable = if (VipManager.isAttributed()) LoginScreen2() else LoginScreen()
    AppNavigator.Host(screen) { navigator ->
        hideStatusBar(activity)
        BackHandler(enabled = !navigator.history.canPop(), onBack = onClose)
        SlideNavContent(navigator)
    }
}
