package app.pager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.math.absoluteValue

/**
 * The carousel look of a pager card: the further [page] is from the settled position, the smaller
 * and fainter it draws (85 % size and 50 % alpha from one page away on).
 */
fun pageLayerTransform(pagerState: PagerState, page: Int): GraphicsLayerScope.() -> Unit = {
    val fraction = 1f - ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction)
        .absoluteValue.coerceIn(0f, 1f)
    val scale = lerp(0.85f, 1f, fraction)
    scaleX = scale
    scaleY = scale
    alpha = lerp(0.5f, 1f, fraction)
}
