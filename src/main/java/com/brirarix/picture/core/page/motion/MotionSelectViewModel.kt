package com.brirarix.picture.core.page.motion

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * The motion picker: the image of the one-image tab and the left and right images of the
 * two-image tab (merged side by side before the task is made).
 */
class MotionSelectViewModel : ViewModel() {
    val singleImageUri = mutableStateOf<Uri?>(null)
    val firstImageUri = mutableStateOf<Uri?>(null)
    val secondImageUri = mutableStateOf<Uri?>(null)
}
