/*
 * Video-only media filter kept as one shared object, so its parcel form needs no state beyond one
 * int.
 */
package mediapicker

import android.os.Parcel
import android.os.Parcelable

/**
 * 只显示视频
 */
data object PickerOptions : MediaFilter {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

    @JvmField
    val CREATOR = object : Parcelable.Creator<PickerOptions> {
        // Answers the single instance whatever the parcel holds.
        override fun createFromParcel(source: Parcel): PickerOptions = PickerOptions
        override fun newArray(size: Int): Array<PickerOptions?> = arrayOfNulls(size)
    }
}
