package app.matisse.ui

import mediapicker.MediaResource

/*
 * The picker's callbacks as plain Kotlin function types. The decompiled MatisseCallback.kt and
 * ReceiverInvoker.kt (function references R8 merged with Matisse's and the cropper's internals) stay
 * left out; the dispatchers and composables that pass such a callback around only need its type.
 */

/** A no-argument callback of the picker (sure, back, capture, preview). */
typealias MatisseCallback = () -> Unit

/** A callback that receives one media item (tap, toggle, play). */
typealias ReceiverInvoker = (MediaResource) -> Unit

/** The preview bar's confirm action. */
typealias PreviewAction = () -> Unit
