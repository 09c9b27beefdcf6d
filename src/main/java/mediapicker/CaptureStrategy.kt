package mediapicker

import android.os.Parcelable

/** How the picker's camera entry stores a capture ([MatisseCapture]); Parcelable to travel with it. */
interface CaptureStrategy : Parcelable
