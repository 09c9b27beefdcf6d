package app.photo.fix

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** The fixed items of the photo-fix list (DispatchLambda kind 13). */
object FixPhotoComposables {
    /** The free-trial line. */
    val vipItem: @Composable LazyItemScope.() -> Unit = { FixPhotoTitleItem(this) }

    /** The face example line at the end of the list. */
    val footerItem: @Composable LazyItemScope.() -> Unit = { FixPhotoExtraItem(this) }
}
