package app.media

import mediapicker.MediaResource

/**
 * One album of the picker's bucket menu: its [id] (MediaStore's bucket_id), its shown [name] and
 * the media it holds, newest first ([bucketName], the list the menu row draws its thumbnail from).
 */
data class BucketItem(
    val id: String,
    val name: String,
    val bucketName: List<MediaResource>,
)
