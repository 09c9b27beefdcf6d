package app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import mediapicker.ImageEngine
import mediapicker.MediaResource

/** A grid cell's picture: [item] drawn by [imageEngine], with a play icon on a video. */
@Composable
fun BoxScope.MediaThumbnail(item: MediaResource, imageEngine: ImageEngine) {
    with(PreviewComposables) { MediaThumbnail(item = item, engine = imageEngine) }
}
