/*
 * Re-exports the top-level LocalChatSession composition local as a member of an object.
 */
package app.navigation

import androidx.compose.runtime.ProvidableCompositionLocal

object AppScaffold {
    /**
     * Makes it a plain static field, so Java callers read it directly without a getter.
     */
    @JvmField
    val LocalChatSession: ProvidableCompositionLocal<ChatSession> = app.navigation.LocalChatSession
}
