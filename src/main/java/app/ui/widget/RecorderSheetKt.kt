/*
 * Formats recording durations and shows the recording UI in a full-height modal bottom sheet.
 * RecorderSheet gets a TimerViewModel, copies its isRecording flag into a Ref.BooleanRef on every
 * composition, and starts a looping scale animation. It passes these, together with the view model
 * and onFinished, to RecordSheetContent, which draws the sheet body. The sheet has no drag handle,
 * zero window insets and white rounded top corners.
 */
@file:JvmName("RecorderSheetKt")

package app.ui.widget

import android.annotation.SuppressLint
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brirarix.picture.ui.widget.TimerViewModel
import kotlin.jvm.internal.Ref

@SuppressLint("DefaultLocale")
fun formatDuration(milliseconds: Long): String {
    // Partial seconds are truncated and minutes wrap at 60, so hours are dropped: 3,725,000 ms
    // gives 62 min 5 s and formats as "02:05".
    val seconds = (milliseconds / 1000) % 60
    val minutes = ((milliseconds / 1000) / 60) % 60
    return String.format("%02d:%02d", minutes, seconds)
}

// 录音的界面
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecorderSheet(
    onDismissRequest: () -> Unit,
    onFinished: (String?) -> Unit
) {
    // viewModel() ties the instance to the nearest ViewModelStoreOwner, so elapsed time and
    // recording state survive recomposition.
    val viewModel = viewModel<TimerViewModel>()

    // Read each composition; the record button flips it (a local var captured and changed by
    // the click, which Kotlin keeps in a Ref).
    val isRecord = Ref.BooleanRef().apply { element = viewModel.isRecording.value }

    // 在 Composable 作用域中持有 InfiniteTransition
    val infiniteTransition = rememberInfiniteTransition(label = "button")

    // Kept as State rather than delegated, so RecordSheetContent reads the value itself; it swings
    // from 1.2 to 0.8 over 1000 ms and back.
    val scaleAnimation = infiniteTransition.animateFloat(
        initialValue = 1.2f,
        targetValue = 0.8f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ), label = ""
    )

    // skipPartiallyExpanded makes the sheet open straight to full height.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        ),
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White,
        dragHandle = {},
        contentWindowInsets = { WindowInsets(0.dp) }
    ) {
        RecordSheetContent(isRecord, viewModel,onFinished, scaleAnimation)
    }
}
