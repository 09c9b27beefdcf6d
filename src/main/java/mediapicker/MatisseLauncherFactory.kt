package mediapicker

import android.os.Parcel
import android.os.Parcelable

/**
 * What the media picker is launched with ([github.leavesczy.matisse.MatisseContract]'s input):
 * how media are drawn, which media are listed, how many may be picked and the optional camera
 * entry.
 */
data class MatisseLauncherFactory(
    val imageEngine: ImageEngine,
    val mediaFilter: MediaFilter,
    val maxSelectable: Int = 1,
    val capture: MatisseCapture? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(imageEngine, flags)
        parcel.writeParcelable(mediaFilter, flags)
        parcel.writeInt(maxSelectable)
        parcel.writeParcelable(capture, flags)
    }

    companion object CREATOR : Parcelable.Creator<MatisseLauncherFactory> {
        override fun createFromParcel(source: Parcel): MatisseLauncherFactory {
            val loader = MatisseLauncherFactory::class.java.classLoader
            return MatisseLauncherFactory(
                source.readParcelable(loader)!!,
                source.readParcelable(loader)!!,
                source.readInt(),
                source.readParcelable(loader),
            )
        }

        override fun newArray(size: Int): Array<MatisseLauncherFactory?> = arrayOfNulls(size)
    }
}
