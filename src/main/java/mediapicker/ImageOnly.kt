/*
 * Parcelable filter singleton with no fields: it writes a single int, and createFromParcel returns
 * the shared object without reading that int.
 */
package mediapicker

import android.os.Parcel
import android.os.Parcelable

/**
 * 只显示图片；
 */
data object ImageOnly : MediaFilter {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

    @JvmField
    val CREATOR = object : Parcelable.Creator<ImageOnly> {
        override fun createFromParcel(source: Parcel): ImageOnly = ImageOnly
        override fun newArray(size: Int): Array<ImageOnly?> = arrayOfNulls(size)
    }
}
