package app.navigation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The navigator of the screen being composed; null outside [com.brirarix.picture.RootPageContent]. */
val LocalChatSession: ProvidableCompositionLocal<ChatSession?> = staticCompositionLocalOf { null }
