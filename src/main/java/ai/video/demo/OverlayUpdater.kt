/*
 * Shows the templates as a swipeable pager and keeps the shared item state equal to the page in
 * view. The pager's current page drives an effect that copies that element of data into item. The
 * text below reads item rather than the pager, so the caption and the dialog's create button both
 * see the same template. Each page shows a muted 9:16 video when the template has one, or a
 * cropped 9:16 picture when it does not.
 */
package ai.video.demo

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.ui.widget.KmVideoPlayer
import coil.compose.AsyncImage
import com.brirarix.picture.core.data.home.HomeSubItem
import io.sanghun.compose.video.uri.VideoPlayerMediaItem

/**
 * The template demo dialog's card: the templates of [data] one per page (the demo video, or its
 * picture when it has none) with the template's prompt below. The page shown is kept in [item],
 * which the dialog's create button reads.
 */
internal class OverlayUpdater(
    private val data: List<Any>,
    private val item: MutableState<Any>,
) {
    /**
     * item must already hold a HomeSubItem before the first frame, because the caption casts
     * item.value before the effect has run.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The page count is read from data.size through the lambda, so each page index stays
        // within data.
        val pagerState = rememberPagerState(pageCount = { data.size })
        // The effect is keyed on currentPage, so it runs again each time the page changes. For
        // example, swiping from page 0 to page 1 writes data[1] into item.
        LaunchedEffect(pagerState.currentPage) {
            item.value = data[pagerState.currentPage]
        }
        // Each page casts its element to HomeSubItem, so data must hold only those.
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { page ->
            val template = data[page] as HomeSubItem
            // A null or empty video string falls back to the picture branch.
            if (!template.video.isNullOrEmpty()) {
                // Only the page in view starts playing at once, and it plays muted. The
                // neighbouring pages the pager composes wait.
                KmVideoPlayer(
                    modifier = Modifier.fillMaxWidth().aspectRatio(9f / 16f),
                    videoPlayerMediaItem = VideoPlayerMediaItem.NetworkMediaItem(template.video),
                    playImmediate = page == pagerState.currentPage,
                    mute = true,
                )
            } else {
                // Crop fills the 9:16 box, so a picture of another ratio loses its edges.
                AsyncImage(
                    model = template.image,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().aspectRatio(9f / 16f),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        // A null prompt shows as empty text.
        Text(
            text = (item.value as HomeSubItem).prompt.orEmpty(),
            modifier = Modifier.padding(16.dp),
            color = ColorPalette.textPrimary,
            fontSize = 14.sp,
        )
    }
}
