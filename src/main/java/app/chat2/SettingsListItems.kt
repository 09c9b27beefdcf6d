package app.chat2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The settings list's first item (PageContentLambda kind 1), a singleton with no captures. What
 * it drew is not in the tree (the list read it as `ComposableSingletons.topItem`, which nothing
 * defines); a gap under the title bar stands for it.
 */
val SettingsTopItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(12.dp))
}
