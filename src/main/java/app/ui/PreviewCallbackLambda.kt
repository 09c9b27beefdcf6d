/*
 * Implements four single-argument callbacks chosen by type. Two of them scale and fade a pager
 * page in a graphics layer according to its distance from the current page. One adds header
 * indicator items to a lazy list, and one forwards a string to a lambda after an optional length
 * cut. Here number serves as the page index, the item count or the length limit, and target is the
 * pager state or the lambda.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import buy.HeaderIndicatorItem

/**
 * Single-argument callback whose behaviour is selected by [type].
 */
internal class PreviewCallbackLambda(val number: Int, val target: Any, val type: Int) : (Any?) -> Any {

    /**
     * Reorders the arguments so that currentPage becomes number and the pager state becomes
     * target.
     */
    constructor(pagerState: PagerState, currentPage: Int, type: Int) : this(currentPage, pagerState, type)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any {
        when (type) {
            0 -> {
                val graphicsLayerScope = p0 as GraphicsLayerScope
                val pagerState = target as PagerState
                // For currentPage 2 with fraction 0.5 and number 2, the offset is 0.5. That gives
                // a scaleFactor of 0.5, a scale of 0.92 and an alpha of 0.75. Offsets of 1 or more
                // clamp to a scale of 0.84 and an alpha of 0.5.
                val pageOffset = (pagerState.currentPage - number).toFloat() + pagerState.currentPageOffsetFraction
                val scaleFactor = 1f - Math.abs(pageOffset).coerceIn(0f, 1f)
                val scale = lerp(start = 0.84f, stop = 1f, fraction = scaleFactor)
                graphicsLayerScope.scaleX = scale
                graphicsLayerScope.scaleY = scale
                graphicsLayerScope.alpha = lerp(start = 0.5f, stop = 1f, fraction = scaleFactor)
            }

            1 -> {
                val scope2 = p0 as LazyListScope
                val state = target as PagerState
                // Adds number items, each rendering HeaderIndicatorItem for the same pager state
                // at its own page index.
                scope2.items(number) { page ->
                    with(HeaderIndicatorItem(state)) { Content(page) }
                }
            }

            2 -> {
                val graphicsLayerScope = p0 as GraphicsLayerScope
                val pagerState = target as PagerState
                val pageOffset = (pagerState.currentPage - number).toFloat() + pagerState.currentPageOffsetFraction
                val absOffset = Math.abs(pageOffset)
                val alpha = lerp(start = 0.5f, stop = 1f, fraction = 1f - absOffset.coerceIn(0f, 1f))
                graphicsLayerScope.alpha = alpha
                // Here absOffset is not clamped, so an offset of 0.5 gives 0.925 and an offset of
                // 2 gives 0.7. Alpha, on the other hand, stops at 0.5.
                val scale = lerp(start = 1f, stop = 0.85f, fraction = absOffset)
                graphicsLayerScope.scaleX = scale
                graphicsLayerScope.scaleY = scale
            }

            else -> {
                // Passes the text on, cut to the first `number` characters when a positive limit is exceeded.
                val str = p0 as String
                val value = target as (String) -> Any?
                val int = number
                // With number 3, "hello" is passed on as "hel". With number 0 or below, the text
                // is passed on whole.
                if (str.length > int && int > 0) {
                    val substring = str.substring(0, int)
                    value.invoke(substring)
                } else {
                    value.invoke(str)
                }
            }
        }
        return Unit
    }
}
