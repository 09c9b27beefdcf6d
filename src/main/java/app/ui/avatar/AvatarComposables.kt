package app.ui.avatar

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.avatar.AvatarPlaceholderItemLambda

/** The fixed cells of the headshot style grid (LazyContentBuilder kind 8). */
object AvatarComposables {
    /** The face example line under the styles. */
    val footer: @Composable LazyGridItemScope.() -> Unit = { AvatarPlaceholderItemLambda(this) }
}
