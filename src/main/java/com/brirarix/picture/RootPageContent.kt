package com.brirarix.picture

import androidx.compose.runtime.Composable
import app.base.BaseComposable
import app.main.MainContent
import navigation.AppNavigator

/** The activity's content: a navigator whose first screen is [rootPage], sliding between screens. */
@Composable
fun RootPageContent(rootPage: BaseComposable) {
    AppNavigator.Host(rootPage, content = MainContent.content)
}
