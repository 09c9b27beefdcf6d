/*
 * Wraps a CaptureStrategy so it can travel in a Parcel; the strategy is written as a nested
 * Parcelable and read back using its class's loader.
 */
package mediapicker

import android.os.Parcel
import android.os.Parcelable

data class MatisseCapture(
    val captureStrategy: CaptureStrategy
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeParcelable(captureStrategy, flags)

    companion object CREATOR : Parcelable.Creator<MatisseCapture> {
        override fun createFromParcel(source: Parcel) = MatisseCapture(source.readParcelable(CaptureStrategy::class.java.classLoader)!!)
        override fun newArray(size: Int): Array<MatisseCapture?> = arrayOfNulls(size)
    }
}
