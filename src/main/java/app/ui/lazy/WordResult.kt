/*
 * Parcelable holder for a nullable array of word names, written to the parcel as a single string
 * array.
 */
package app.ui.lazy

import android.os.Parcel
import android.os.Parcelable

class WordResult(@JvmField val words: Array<String>?) : Parcelable {
    companion object {      @JvmField
    val CREATOR = WordResultCreator()
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringArray(words)
    }
}
