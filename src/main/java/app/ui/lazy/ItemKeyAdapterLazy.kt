/*
 * Runs one of several one-argument lambda bodies, chosen by fromValue. Each branch casts its
 * argument to the type it expects, so a wrong type throws ClassCastException. Grid branches return
 * a GridItemSpan: either the full line width from maxLineSpan, or a fixed 4. Other branches return
 * a constant, an id, a quoted string, the argument itself, or Unit. Branch 7 fills a LazyListScope
 * from features and uses ItemKeyFactoryList for content types.
 */
package app.ui.lazy

import android.content.res.Resources
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.TextLayoutResult
import androidx.media3.exoplayer.ExoPlayer
import app.vip.buy.features
import app.vip.buy.LazyListItemRenderer
import coil.compose.AsyncImagePainter
import mediapicker.MediaResource

/**
 * Shared single-argument lambda bodies; [fromValue] selects which one runs.
 */
class ItemKeyAdapterLazy(
    val fromValue: Int,
) : (Any?) -> Any {
    /**
     * A fromValue outside 0 to 28 falls to else, which acts like branch 0.
     */
    override operator fun invoke(p1: Any?): Any = when (fromValue) {
        0 -> {
            // Takes the whole line, so a 3-column grid gives GridItemSpan(3).
            GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
        }
        // Wraps the text in single quotes, so abc becomes 'abc'.
        1 -> {
            "'${p1 as String}'"
        }
        2 -> {
            // The cast only checks the type; the result is false for any resource.
            p1 as MediaResource
            false
        }
        3 -> {
            (p1 as MediaResource).id
        }
        4 -> {
            p1 as MediaResource
            "Media"
        }
        5 -> {
            p1 as Placeable.PlacementScope
            Unit
        }
        6 -> {
            // Returns the painter state itself after the type check.
            p1 as AsyncImagePainter.State
        }
        7 -> {
            // ItemKeyFactoryList variant 2 returns null for every index, so all rows share one
            // content type. With key null, items are keyed by position.
            val list = features
            (p1 as LazyListScope).items(
                list.size,
                key = null,
                contentType = ItemKeyFactoryList(list, 2),
                itemContent = { index: Int ->
                    val scope = this
                    with(LazyListItemRenderer(list, 0)) { scope.invoke(index) }
                }
            )
            Unit
        }
        8 -> {
            p1 as Boolean
            features
            Unit
        }
        9 -> {
            GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
        }
        10 -> {
            // Returns the same Int it received.
            p1 as Int
        }
        11 -> {
            p1 as TextLayoutResult
            Unit
        }
        12 -> {
            p1 as Placeable.PlacementScope
            Unit
        }
        13 -> {
            p1 as ExoPlayer
            Unit
        }
        14 -> {
            GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
        }
        15 -> {
            // Branches 15 and 16 both return true for any Resources.
            p1 as Resources
            true
        }
        16 -> {
            p1 as Resources
            true
        }
        17 -> {
            // Branches 17 to 23, 25 and 26 span 4 cells whatever the grid's line width.
            p1 as LazyGridItemSpanScope
            GridItemSpan(4)
        }
        18 -> {
            p1 as LazyGridItemSpanScope
            GridItemSpan(4)
        }
        19 -> {
            p1 as LazyGridItemSpanScope
            GridItemSpan(4)
        }
        20 -> {
            p1 as LazyGridItemSpanScope
            GridItemSpan(4)
        }
        21 -> {
            p1 as LazyGridItemSpanScope
            GridItemSpan(4)
        }
        22 -> {
            p1 as LazyGridItemSpanScope
            GridItemSpan(4)
        }
        23 -> {
            p1 as LazyGridItemSpanScope
            GridItemSpan(4)
        }
        24 -> {
            p1 as Boolean
            Unit
        }
        25 -> {
            p1 as LazyGridItemSpanScope
            GridItemSpan(4)
        }
        26 -> {
            p1 as LazyGridItemSpanScope
            GridItemSpan(4)
        }
        27 -> {
            GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
        }
        28 -> {
            GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
        }
        else -> {
            GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
        }
    }
}
