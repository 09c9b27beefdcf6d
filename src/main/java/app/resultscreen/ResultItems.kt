/*
 * Builds the parts of a finished task's result sheet, which read their paths from a
 * BottomSheetState or take a local path directly. Video plays through a platform VideoView hosted
 * in AndroidView. Pictures load from local files through Coil and are cropped. Video and pictures
 * share a 0.75 aspect ratio and 12 dp rounded corners, so they line up in the sheet.
 */
package app.resultscreen

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.widget.VideoView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.ColorPalette
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brirarix.picture.R
import history.BottomSheetState
import java.io.File

/**
 * The result video of a finished task, playing in a loop. [isHidden] true pauses it; [isSoundEnabled]
 * false mutes it (either state may be of another type, then it is not consulted).
 */
@Composable
fun VideoPreviewItem(
    videoUrl: String,
    context: Context,
    isHidden: MutableState<*>,
    isSoundEnabled: MutableState<*>,
) {
    // Reading both states here, during composition, is what makes a change of either one recompose
    // and rerun the update block below.
    val hidden = isHidden.value == true
    val muted = isSoundEnabled.value == false
    AndroidView(
        factory = {
            VideoView(context).apply {
                // videoUrl is treated as a local file path, which Uri.fromFile turns into a file
                // uri.
                setVideoURI(Uri.fromFile(File(videoUrl)))
                setOnPreparedListener { player ->
                    player.isLooping = true
                    // VideoView gives no direct handle on its player, so the MediaPlayer is kept
                    // in the tag. Until preparation finishes the tag is empty, and the volume call
                    // in update does nothing.
                    tag = player
                    // The state is read again here rather than using muted, because this listener
                    // runs later, once the video is prepared, and should see the latest setting.
                    if (isSoundEnabled.value == false) player.setVolume(0f, 0f)
                    start()
                }
            }
        },
        update = { view ->
            if (hidden) view.pause() else if (!view.isPlaying) view.start()
            (view.tag as? MediaPlayer)?.setVolume(if (muted) 0f else 1f, if (muted) 0f else 1f)
        },
        modifier = Modifier.fillMaxWidth().aspectRatio(0.75f).padding(16.dp).clip(RoundedCornerShape(12.dp)),
    )
}

/** The picture the task started from beside its result (the result alone when there is no origin). */
@Composable
fun ComparisonItem(bottomSheet: BottomSheetState) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The origin picture is shown only when its file exists. Then both pictures split the row
        // equally by weight; otherwise the result alone fills it.
        if (File(bottomSheet.originPath()).exists()) {
            ResultPicture(bottomSheet.originPath(), Modifier.weight(1f))
        }
        ResultPicture(bottomSheet.resultImageUrl(), Modifier.weight(1f))
    }
}

/** The result picture alone, for a task that started from no picture. */
@Composable
fun ImageItem(bottomSheet: BottomSheetState) {
    ResultPicture(bottomSheet.resultImageUrl(), Modifier.fillMaxWidth().padding(16.dp))
}

@Composable
private fun ResultPicture(path: String, modifier: Modifier) {
    // The same drawable is used as placeholder and error image, so a missing or unreadable file
    // looks the same as one still loading.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).data(File(path)).build(),
        contentDescription = "image",
        modifier = modifier.aspectRatio(0.75f).clip(RoundedCornerShape(12.dp)),
        placeholder = painterResource(R.drawable.photo_img_placeholder_portrait),
        error = painterResource(R.drawable.photo_img_placeholder_portrait),
        contentScale = ContentScale.Crop,
    )
}

/** The prompt the task was made with. */
@Composable
fun DescriptionItem(state: BottomSheetState) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // A null prompt shows as empty text rather than removing the row, so its padding still
        // takes space.
        Text(text = state.prompt ?: "", color = ColorPalette.titleText, fontSize = 14.sp)
    }
}
