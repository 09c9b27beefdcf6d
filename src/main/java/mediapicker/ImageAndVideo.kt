/*
 * Parcelable filter singleton with no fields: writing emits one int marker, and reading returns
 * the same object without consuming the parcel.
 */
package mediapicker

import android.os.Parcel
import android.os.Parcelable

/**
 * 媒体条件
 */
data object ImageAndVideo : MediaFilter {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

    @JvmField
    val CREATOR = object : Parcelable.Creator<ImageAndVideo> {
        override fun createFromParcel(source: Parcel): ImageAndVideo = ImageAndVideo
        override fun newArray(size: Int): Array<ImageAndVideo?> = arrayOfNulls(size)
    }
}
