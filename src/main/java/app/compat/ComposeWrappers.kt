/*
 * Kotlin entry points that the Java bridges call: ComposeBridges.Scaffold and
 * ComposeBridges.HorizontalPager cast their Object lambdas and land in scaffold and
 * horizontalPager here. Each function turns its plain Long, Int or Any arguments back into Color,
 * FabPosition or Dp before calling the library composable. The file-level JvmName fixes the Java
 * class name ComposeWrappers that those bridges use. Defaults are evaluated here during
 * composition, so a caller that sets a default bit gets the theme's background for containerColor
 * and a content colour derived from that container colour.
 */
@file:JvmName("ComposeWrappers")

package app.compat

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.text.ClickableText
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

// Library composables whose JVM names are mangled (inline-class parameters), under plain names and with
// the inline classes in their packed form, so that ComposeBridges (Java) can call them. The parameters
// keep the library's order and defaults, so the callers' changed/default bit masks mean the same here.

/** material3 Scaffold; colours packed as in Color.value, the FAB position as FabPosition's ordinal value. */
@Composable
@JvmName("scaffold")
fun scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: Int = 2,
    containerColor: Long = MaterialTheme.colorScheme.background.value.toLong(),
    contentColor: Long = contentColorFor(Color(containerColor.toULong())).value.toLong(),
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    content: @Composable (PaddingValues) -> Unit
) {
    // Only 0, 1 and 3 pick Start, Center and EndOverlay; 2 (the default) and any other number,
    // such as -1 or 9, fall through to End, so an unknown value never throws.
    val position = when (floatingActionButtonPosition) {
        0 -> FabPosition.Start
        1 -> FabPosition.Center
        3 -> FabPosition.EndOverlay
        else -> FabPosition.End
    }
    // Color(ULong) reinterprets the Long's bits without any conversion, so a value made by
    // Color.value.toLong(), like the defaults above, comes back as the same colour.
    Scaffold(
        modifier, topBar, bottomBar, snackbarHost, floatingActionButton, position,
        Color(containerColor.toULong()), Color(contentColor.toULong()), contentWindowInsets, content
    )
}

/** foundation HorizontalPager; pageSpacing is a boxed [Dp]. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
@JvmName("horizontalPager")
fun horizontalPager(
    state: PagerState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    pageSize: PageSize = PageSize.Fill,
    beyondViewportPageCount: Int = PagerDefaults.BeyondViewportPageCount,
    pageSpacing: Any = 0.dp,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    flingBehavior: TargetedFlingBehavior = PagerDefaults.flingBehavior(state = state),
    userScrollEnabled: Boolean = true,
    reverseLayout: Boolean = false,
    key: ((index: Int) -> Any)? = null,
    pageNestedScrollConnection: NestedScrollConnection = PagerDefaults.pageNestedScrollConnection(state, Orientation.Horizontal),
    snapPosition: SnapPosition = SnapPosition.Start,
    pageContent: @Composable PagerScope.(page: Int) -> Unit
) {
    // pageSpacing must hold a Dp; any other boxed type makes this cast throw ClassCastException
    // before the pager is composed, while the default 0.dp passes.
    HorizontalPager(
        state, modifier, contentPadding, pageSize, beyondViewportPageCount, pageSpacing as Dp, verticalAlignment,
        flingBehavior, userScrollEnabled, reverseLayout, key, pageNestedScrollConnection, snapPosition, pageContent
    )
}

/** foundation ClickableText (`ClickableText-4YKlhWE`); the overflow is TextOverflow's packed Int on the JVM. */
@Suppress("DEPRECATION")
@Composable
@JvmName("clickableText")
fun clickableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: (Int) -> Unit
) {
    // Arguments go positionally in the library's order, so reordering the parameters above would
    // change what each caller's values mean; onClick receives the character offset of the tap
    // within text.
    ClickableText(text, modifier, style, softWrap, overflow, maxLines, onTextLayout, onClick)
}
