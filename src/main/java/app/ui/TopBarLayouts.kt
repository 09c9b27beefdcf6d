/*
 * Draws a white top bar, padded below the status bar, whose title row opens a drop-down of
 * buckets. TopBar owns the only state, the menu's expanded flag. A tap on the title row sets it,
 * and the dismiss callback that TopBar hands to BucketDropdownMenu clears it. The menu's rows come
 * from CollectionUtils, applied to the menu's column scope with that same callback, so a row and a
 * tap outside the menu close it the same way.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.MatisseUiState

/**
 * The picker's top bar: the shown bucket's title with a drop-down arrow; a tap opens the bucket
 * menu ([BucketDropdownMenu]), whose rows ([CollectionUtils]) switch the bucket.
 */
object TopBarLayouts {

    @Composable
    fun TopBar(viewState: MatisseUiState) {
        // Held with remember and not in viewState, so the menu starts closed each time TopBar
        // enters the composition.
        var menuExpanded by remember { mutableStateOf(false) }
        // The menu sits inside this Box so DropdownMenu anchors to the bar.
        Box(Modifier.fillMaxWidth().background(Color.White).statusBarsPadding().height(56.dp)) {
            // The clickable comes before the padding, so the 20 dp and 30 dp padding also take the
            // tap.
            Row(
                Modifier.align(Alignment.CenterStart).fillMaxHeight()
                    .clickable { menuExpanded = true }
                    .padding(start = 20.dp, end = 30.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // One line with an ellipsis keeps a long bucket title inside the 56 dp bar.
                Text(viewState.title, color = Color(0xFF1C1C1C), fontSize = 19.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Icon(Icons.Filled.ArrowDropDown, contentDescription = viewState.title, modifier = Modifier.size(32.dp), tint = Color(0xFF1C1C1C))
            }
            // Always composed; expanded alone decides whether the menu shows.
            BucketDropdownMenu(viewState, menuExpanded) { menuExpanded = false }
        }
    }

    /**
     * Stateless: the caller owns expanded and must clear it in onDismissRequest, or the menu never
     * closes.
     */
    @Composable
    fun BucketDropdownMenu(viewState: MatisseUiState, expanded: Boolean, onDismissRequest: () -> Unit) {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            modifier = Modifier.widthIn(min = 200.dp).background(Color.White),
            offset = DpOffset(10.dp, 0.dp),
        ) {
            // CollectionUtils yields a function over the menu's column scope; calling it with this
            // lays its rows out inside the menu.
            CollectionUtils(viewState, onDismissRequest)(this)
        }
    }
}
