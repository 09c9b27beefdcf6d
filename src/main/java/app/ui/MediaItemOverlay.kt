/*
 * Draws one media cell inside a BoxScope: a full-size, centred thumbnail, optionally darkened,
 * with a badge pinned to the top-right corner. The state object supplies blackout, label and
 * selected. blackout both adds the mask and is passed on to the badge. Tapping the badge calls
 * onClick with this cell's item.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import mediapicker.ImageEngine
import mediapicker.MediaResource

class MediaItemOverlay(
    private val state: DialogContent,
    private val onClick: (MediaResource) -> Unit,
    private val item: MediaResource,
    private val imageEngine: ImageEngine,
) {

    @Composable
    fun BoxScope.Overlay() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(
                    if (state.blackout) {
                        // When blackout is set, the content is drawn through MaskOverlayDrawer
                        // with a color resource; otherwise the plain Modifier leaves the chain
                        // unchanged.
                        Modifier.drawWithContent(MaskOverlayDrawer(colorResource(2131100391)))
                    } else {
                        Modifier
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            MediaThumbnail(
                item = item,
                imageEngine = imageEngine
            )
        }
        // Declared after the thumbnail Box, so it is drawn on top of it; align is available
        // because Overlay is a BoxScope extension.
        PageIndexBadge(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(5.dp),
            label = state.label,
            selected = state.selected,
            blackout = state.blackout,
            onClick = {
                onClick(item)
            }
        )
    }
}
