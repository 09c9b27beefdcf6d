package app.chat2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.me.settings.SpacerItemLambda

/**
 * The settings list's first item (PageContentLambda kind 1), a singleton with no captures: the
 * list read it as `ComposableSingletons.topItem`, app.me.settings.ComposableSingletons' one lambda
 * (its field suanfaLambda), whose body is [SpacerItemLambda], a 16dp gap under the title bar.
 */
val SettingsTopItem: @Composable LazyItemScope.() -> Unit = {
    SpacerItemLambda(this)
}
