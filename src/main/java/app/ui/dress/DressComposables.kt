package app.ui.dress

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.dress.DressItemBoxLambda
import app.dress.DressItemTextLambda

/** The fixed cells of the outfit grid (LazyContentBuilder kind 11). */
object DressComposables {
    /** Shown while the outfits load. */
    val placeholder: @Composable LazyGridItemScope.() -> Unit = { DressItemBoxLambda(this) }

    /** The face example line under the outfits. */
    val footer: @Composable LazyGridItemScope.() -> Unit = { DressItemTextLambda(this) }
}
