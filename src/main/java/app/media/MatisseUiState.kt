package app.media

import mediapicker.ImageEngine

/**
 * The picker's top bar: its [title] (the shown bucket's name), the [buckets] of the bucket menu,
 * drawn with [mediaPreview], and what a tap on one of them does.
 */
data class MatisseUiState(
    val title: String,
    val mediaPreview: ImageEngine,
    val buckets: List<BucketItem>,
    val onBucketClick: (BucketItem) -> Unit,
)
