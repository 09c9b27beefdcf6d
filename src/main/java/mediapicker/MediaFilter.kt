package mediapicker

import android.os.Parcelable

/**
 * Which media the picker lists: [ImageOnly], [ImageAndVideo], videos only ([PickerOptions]) or a
 * set of mime types ([MultipleMimeType]). Travels inside [MatisseLauncherFactory], hence Parcelable.
 */
sealed interface MediaFilter : Parcelable
