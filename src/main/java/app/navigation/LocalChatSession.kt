package app.navigation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The navigator of the screen being composed, provided by [com.brirarix.picture.RootPageContent]. */
val LocalChatSession: ProvidableCompositionLocal<ChatSession> =
    staticCompositionLocalOf { error("LocalChatSession is not provided") }
