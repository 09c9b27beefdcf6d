/*
 * Implements ImageEngine with Coil. renderMedia draws at full width, scaled to fill that width,
 * and renderFullscreen fills the available size, cropping to keep the aspect ratio.
 */
package mediapicker

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * Renders media through Coil's AsyncImage. It holds no state, so parceling writes only a marker
 * and reading builds a fresh instance.
 */
class MediaPreview() : ImageEngine, Parcelable {
    @Composable
    override fun renderMedia(mediaResource: MediaResource) {
        // Videos get a plain full-width AsyncImage of the URI. Other media also get a vertical
        // scroll with a remembered state, so content taller than the available height can scroll.
        if (mediaResource.isVideo) {
            AsyncImage(model = mediaResource.uri, contentDescription = mediaResource.name, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
        } else {
            AsyncImage(model = mediaResource.uri, contentDescription = mediaResource.name, modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()), contentScale = ContentScale.FillWidth)
        }
    }

    @Composable
    override fun renderFullscreen(mediaResource: MediaResource) {
        AsyncImage(model = mediaResource.uri, contentDescription = mediaResource.name, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

    companion object CREATOR : Parcelable.Creator<MediaPreview> {
        // Reading ignores the parcel's marker and returns a new instance, which matches the
        // written one because the class has no fields.
        override fun createFromParcel(source: Parcel) = MediaPreview()
        override fun newArray(size: Int): Array<MediaPreview?> = arrayOfNulls(size)
    }
}
