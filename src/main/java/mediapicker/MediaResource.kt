/*
 * Describes one media item (id, bucket, URI, path, name and MIME type) and parcels it field by
 * field.
 */
package mediapicker

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * 媒体item
 */
data class MediaResource(
    val id: Long,
    val bucketId: String,
    val bucketName: String,
    val uri: Uri,
    val path: String,
    val name: String,
    val mimeType: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MediaResource> {
        override fun createFromParcel(source: Parcel): MediaResource = MediaResource(source)
        override fun newArray(size: Int): Array<MediaResource?> = arrayOfNulls(size)
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, so reordering either side
     * breaks the round trip. A null string or URI throws at the !!.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(Uri::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )


    /**
     * True for MIME types beginning with video/, for example video/mp4; image/png or an empty type
     * gives false.
     */
    val isVideo: Boolean get() = mimeType.startsWith("video/")

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeLong(id)
            writeString(bucketId)
            writeString(bucketName)
            writeParcelable(uri, flags)
            writeString(path)
            writeString(name)
            writeString(mimeType)
        }
    }
}
