package app.navigation3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.base.BaseComposable

/** SlideNavContent's default content: composes the screen itself. */
internal object AnimatedContentContent : @Composable (AnimatedVisibilityScope, BaseComposable) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, baseComposable: BaseComposable) {
        // Ignores scope; only the screen's own Content is composed.
        baseComposable.Content()
    }
}
