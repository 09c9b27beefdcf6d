/*
 * Draws one cell of a lazy grid in one of two modes chosen by listType. When listType is 0, each
 * item is treated as a Bot and passed to HelperItem, whose click navigates to a BrameVikScreen for
 * that bot. Any other value treats items as BottomSheetState tasks and draws a square tile. The
 * tile stacks, in drawing order, a cropped image, an optional dim overlay, a bottom title bar, an
 * optional fail icon and an optional progress spinner. Clicks on the tile go through
 * NoRippleClickHandler with a remembered timestamp, and finished tiles also offer a delete icon.
 */
package app.chat2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brirarix.picture.R
import com.brirarix.picture.core.data.chat.Bot
import app.ui.component.HelperItem
import bramevik.screen.BrameVikScreen
import app.ui.component.KmCircularProgressIndicator
import history.BottomSheetState
import history.delete
import app.navigation.ChatSession
import app.ui.component.NoRippleClickHandler
import app.theme.ColorPalette
import app.theme.GradientPalette

class GridItemContent(
    private val listType: Int,
    private val items: List<Any>,
    private val handlers: ChatSession
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        if (listType == 0) {
            // The cast is not checked against listType, so a list of the wrong type throws
            // ClassCastException here. A null avatar is passed on as an empty string.
            val item = items[index] as Bot
            HelperItem(
                index,
                item.name,
                item.avatar ?: "",
                { handlers.navigate(BrameVikScreen(item)) }
            )
        } else {
            val item = items[index] as BottomSheetState
            // Remembered per grid slot and starting at 0, so the same state object reaches
            // NoRippleClickHandler across recompositions of this cell.
            val lastClickTime = remember { mutableLongStateOf(0L) }
            Box(modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(12.dp))
                .clickable(
                    onClick = NoRippleClickHandler(
                        lastClickTime,
                        handlers,
                        item,
                    )
                )) {
                // The URL is chosen by status first, then by progress. Status 100 uses the
                // finished result URL. Otherwise a positive progress, for example status 50 with
                // progress 30, uses previewUrl. With progress 0 the URL stays empty.
                var imageUrl = ""
                if (item.template().isVideo) {
                    if (item.status == 100) {
                        imageUrl = item.resultVideoUrl()
                    } else if (item.progress > 0) {
                        imageUrl = item.previewUrl()
                    }
                    // Video tiles ask Coil for a still frame of the chosen URL. Both branches use
                    // the same portrait placeholder and error painter and crop the image to fill
                    // the square.
                    AsyncImage(
                        ImageRequest.Builder(
                            LocalContext.current
                        ).data(imageUrl)
                            // Thumbnail is taken from the frame at 30% of the video
                            .setParameter("coil#video_frame_percent", 0.3)
                            .build(),
                        "image",
                        Modifier.fillMaxSize(),
                        placeholder = painterResource(R.drawable.photo_img_placeholder_portrait),
                        error = painterResource(R.drawable.photo_img_placeholder_portrait),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    if (item.status == 100) {
                        imageUrl = item.resultImageUrl()
                    } else if (item.progress > 0) {
                        imageUrl = item.previewUrl()
                    }
                    AsyncImage(
                        ImageRequest.Builder(
                            LocalContext.current
                        ).data(imageUrl).build(),
                        "image",
                        Modifier.fillMaxSize(),
                        placeholder = painterResource(R.drawable.photo_img_placeholder_portrait),
                        error = painterResource(R.drawable.photo_img_placeholder_portrait),
                        contentScale = ContentScale.Crop,
                    )
                }
                // Drawn after the image, so it dims the image but sits below the title bar and
                // icons. It shows while work is unfinished and also on status 4: a finished
                // status-4 tile stays dimmed, while a finished status-100 tile does not.
                if (!item.isFinished() || item.status == 4) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                ColorPalette.overlay.copy(
                                    alpha = 0.6f
                                )
                            )
                    )
                }
                // Aligned to the bottom of the tile. The title takes weight 1 and is cut to one
                // ellipsized line, so the delete icon keeps its 14 dp at the end, and a null
                // template title shows as empty text.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .background(GradientPalette.titleBackground)
                    .padding(top = 8.dp)
                    .align(Alignment.BottomStart)) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            item.template().title ?: "",
                            modifier = Modifier.weight(1f),
                            color = ColorPalette.titleText,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        if (item.isFinished()) {
                            Image(
                                painterResource(R.drawable.chat2_image_delete_icon),
                                contentDescription = "delete",
                                modifier = Modifier
                                    .size(14.dp)
                                    .composed {
                                        // This inner clickable consumes the tap, so pressing the
                                        // icon calls item.delete() directly instead of firing the
                                        // tile's NoRippleClickHandler.
                                        clickable {
                                            item.delete()
                                        }
                                    },
                            )
                        }
                    }
                }
                // Centered over the dimmed tile at 60% opacity, for status 4 only.
                if (item.status == 4) {
                    Image(
                        painterResource(R.drawable.chat2_image_fail),
                        contentDescription = "",
                        modifier = Modifier
                            .size(48.dp)
                            .align(Alignment.Center)
                            .alpha(0.6f)
                    )
                }
                // Shown until isFinished() is true, at the same center position and opacity as the
                // fail icon.
                if (!item.isFinished()) {
                    KmCircularProgressIndicator(
                        modifier = Modifier
                            .size(32.dp)
                            .align(Alignment.Center)
                            .alpha(0.6f)
                    )
                }
            }
        }
    }
}
