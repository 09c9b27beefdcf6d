package mediapicker

import android.os.Parcelable
import androidx.compose.runtime.Composable

/**
 * Draws the picker's media: [renderMedia] a thumbnail in the grid or pager, [renderFullscreen]
 * the full preview. Travels inside [MatisseLauncherFactory], hence Parcelable.
 */
interface ImageEngine : Parcelable {
    @Composable
    fun renderMedia(mediaResource: MediaResource)

    @Composable
    fun renderFullscreen(mediaResource: MediaResource)
}
