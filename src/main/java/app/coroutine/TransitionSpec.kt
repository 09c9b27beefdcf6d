/*
 * AnimatedContent invokes this for each screen change. It reads the navigator's last stack event,
 * picks an enter and an exit offset function from IntTransform, and combines a slide-in with a
 * slide-out along the axis that direction selects, both timed by spec.
 */
package app.coroutine

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset
import app.base.BaseComposable
import app.navigation.ChatSession
import app.navigation3.IntTransform
import app.navigation3.PageIndexBadge
import cafe.adriel.voyager.core.stack.StackEvent

/**
 * Slide transition between two screens: after a pop the new screen comes in from the start and
 * the old one leaves towards the end; otherwise the other way round.
 */
class TransitionSpec(
    private val kind: Int,
    private val navigator: ChatSession,
    private val direction: PageIndexBadge,
    private val spec: FiniteAnimationSpec<IntOffset>
) : (AnimatedContentTransitionScope<BaseComposable>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<BaseComposable>): ContentTransform {
        // Any event other than Pop, such as Push or Replace, takes the non-pop offsets.
        val popping = navigator.lastEvent == StackEvent.Pop
        // Both offsets are chosen from the same flag, so the enter and exit halves never disagree
        // on direction.
        val initialOffset = if (popping) IntTransform.NEGATE_START else IntTransform.INT_VALUE
        val targetOffset = if (popping) IntTransform.IDENTITY else IntTransform.NEGATE_END
        // direction is fixed at construction, so one instance always slides along the same axis.
        return when (direction) {
            PageIndexBadge.Horizontal ->
                slideInHorizontally(spec, initialOffset) togetherWith slideOutHorizontally(spec, targetOffset)
            PageIndexBadge.Vertical ->
                slideInVertically(spec, initialOffset) togetherWith slideOutVertically(spec, targetOffset)
        }
    }
}
