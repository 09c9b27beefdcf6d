package app.navigation3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import app.base.BaseComposable

internal object AnimatedContentContent: Function4<AnimatedVisibilityScope, BaseComposable, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope, baseComposable: BaseComposable, composer: Composer, changed: Int
    ) {
        // Ignores scope and changed; only the screen's own Content is composed.
        baseComposable.Content(composer)
    }
}
