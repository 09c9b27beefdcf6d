/*
 * Media filter over a non-empty, insertion-ordered set of MIME types, parceled as a count followed
 * by each string.
 */
package mediapicker

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashSet

data class MultipleMimeType(
    val mimeTypes: LinkedHashSet<String>
) : MediaFilter {

    init {
        require(mimeTypes.isNotEmpty()) { "mimeTypes cannot be empty" }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(mimeTypes.size)
            mimeTypes.forEach(::writeString)
        }
    }

    companion object CREATOR : Parcelable.Creator<MultipleMimeType> {

        override fun createFromParcel(source: Parcel): MultipleMimeType = with(source) {
            // Reading rebuilds the set in the order it was written. A count of zero fails the init
            // check, and a null string throws.
            val size = readInt()
            val strings = linkedSetOf<String>()
            repeat(size) { strings += readString()!! }
            MultipleMimeType(strings)
        }

        override fun newArray(size: Int): Array<MultipleMimeType?> = arrayOfNulls(size)
    }
}
