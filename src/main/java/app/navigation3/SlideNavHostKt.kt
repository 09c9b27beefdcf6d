/*
 * Provides a slide-style navigation host. It builds a TransitionSpec from the navigator, the
 * direction and the offset spec, then hands everything to NavHostAnimation. By default the offsets
 * animate with a spring of stiffness 400, and each screen draws its own Content.
 */
package app.navigation3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import app.coroutine.TransitionSpec
import app.navigation.ChatSession
import app.base.BaseComposable

@Composable
internal fun SlideNavContent(
    navigator: ChatSession,
    modifier: Modifier = Modifier,
    direction: PageIndexBadge = PageIndexBadge.Horizontal,
    spec: FiniteAnimationSpec<IntOffset> = spring(stiffness = 400.0F, visibilityThreshold = IntOffset.VisibilityThreshold),
    content: @Composable AnimatedVisibilityScope.(BaseComposable) -> Unit = { it.Content() }
) {
    // Only the transition is added here; the modifier and content pass through unchanged.
    NavHostAnimation.AnimatedNavContent(
        navigator,
        TransitionSpec(1, navigator, direction, spec),
        modifier,
        content
    )
}
