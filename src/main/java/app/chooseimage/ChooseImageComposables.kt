package app.chooseimage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** The fixed items of the pick-one-photo list (DispatchLambda kind 20). */
object ChooseImageComposables {
    /** The face example line at the end of the list. */
    val footerItem: @Composable LazyItemScope.() -> Unit = ChooseImageEmptyItem
}
