package app.ui.component

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.resultscreen.ComparisonItem
import app.resultscreen.DescriptionItem
import app.resultscreen.VideoPreviewItem
import history.BottomSheetState

/**
 * The items of a finished task's result page: the result (the video for video features, else the
 * picture beside its origin), then the prompt when there is one.
 */
fun AgreementIconContent(
    shareInfo: BottomSheetState,
    applicationContext: Context,
    currentPrivacyData: MutableState<*>,
    showPrivacySheet: MutableState<*>,
): LazyListScope.() -> Unit = {
    if (shareInfo.taskType().isVideo) {
        item { VideoPreviewItem(shareInfo.resultVideoUrl(), applicationContext, isHidden = showPrivacySheet, isSoundEnabled = currentPrivacyData) }
    } else {
        item { ComparisonItem(bottomSheet = shareInfo) }
    }
    if (!shareInfo.prompt.isNullOrEmpty()) {
        item { DescriptionItem(shareInfo) }
    }
}
