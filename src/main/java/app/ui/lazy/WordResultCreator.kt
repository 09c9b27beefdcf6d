/*
 * Rebuilds a WordResult from the string array that writeToParcel wrote, and allocates arrays of
 * null results.
 */
package app.ui.lazy

import android.os.Parcel
import android.os.Parcelable

class WordResultCreator : Parcelable.Creator<WordResult> {
    override fun createFromParcel(parcel: Parcel): WordResult =
        WordResult(parcel.createStringArray())

    override fun newArray(size: Int): Array<WordResult?> = arrayOfNulls<WordResult>(size)
}
