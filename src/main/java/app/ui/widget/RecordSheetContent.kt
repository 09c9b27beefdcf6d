/*
 * Draws the content of a voice-recording sheet: a title, a hint, a box that shows either recording
 * guidelines or, while recording, a looping wave animation with an elapsed-time readout, and then
 * a record button with its label. Whether recording is under way is read from
 * recordingRef.element, a plain holder that Compose does not observe, so this layout switches only
 * when something else causes recomposition. A tap on the button always requests recordPermissions
 * first. The result then either opens PermissionDialog listing the refused permissions, or, when
 * nothing was refused, goes through a same-millisecond repeat check into toggleRecording.
 */
package app.ui.widget

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.storage.MmkvStore
import app.theme.ColorPalette
import app.ui.component.StyledText

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.brirarix.picture.R
import com.brirarix.picture.ui.widget.TimerViewModel

import kotlin.jvm.internal.Ref

@Composable
fun ColumnScope.RecordSheetContent(
    recordingRef: Ref.BooleanRef,
    timerViewModel: TimerViewModel,
    onFinish: (String) -> Unit,
    scaleState: State<Float>
) {
    // 录音弹窗内容
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = "录制你的声音",
            modifier = Modifier.padding(start = 0.dp, top = 32.dp, end = 0.dp, bottom = 10.dp),
            color = ColorPalette.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )
        Text(
            text = "点击录音按钮后请朗读您的文案",
            modifier = Modifier.padding(bottom = 20.dp),
            color = ColorPalette.textSecondary,
            fontSize = 10.sp,
            fontWeight = FontWeight.Thin
        )
        Box(
            modifier = Modifier.padding(horizontal = 36.dp).fillMaxWidth()
                .background(Color(0xFFF6F6F6), RoundedCornerShape(10.dp))
                .padding(horizontal = 16.dp, vertical = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            if (recordingRef.element) {
                Column(modifier = Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The composition is null until the asset has loaded; LottieAnimation accepts
                    // null and draws nothing until then, and iterations of Int.MAX_VALUE keeps it
                    // looping.
                    val composition = rememberLottieComposition(LottieCompositionSpec.Asset("lottie/voice_waves.json")).value
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier.width(153.dp).height(90.dp),
                        iterations = Int.MAX_VALUE
                    )
                    val totalSeconds = timerViewModel.elapsedSeconds.collectAsState().value
                    // Splits the elapsed seconds into clock parts, for example 3725 gives 1 hour,
                    // 3725 % 3600 = 125 so 2 minutes, and 3725 % 60 = 5 seconds, shown as
                    // 01:02:05.
                    val hours = totalSeconds / 3600
                    val minutes = (totalSeconds % 3600) / 60
                    val seconds = totalSeconds % 60
                    Text(
                        text = String.format("%02d:%02d:%02d", hours, minutes, seconds),
                        color = ColorPalette.textTertiary,
                        fontSize = 18.sp,
                    )
                    Text(
                        textAlign = TextAlign.Center,
                        text = buildString {
                            append("正在录音中...")
                            // The line break puts the status and the one-minute limit on two
                            // separate centred lines.
                            appendLine()
                            append("录制时长上限1分钟")
                        },
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
            } else {
                StyledText(text = buildString {
                    append("1. 请您安静的环境下进行录制，确保没有其他声音干扰，只有一个人在说话")
                    appendLine()
                    append("2. 保持声音大小、语速稳定，注意断句发音和情绪管理")
                    appendLine()
                    append("3. 录制时尽量避免产生干扰声音，比如衣服摩擦，吞咽口水等杂音")
                    appendLine()
                    append("4. 录制后请认证试听，如不符合要求的，请重新录制")
                    appendLine()
                    append("5. 录制时长上限1分钟，超过将自动停止录制，请注意控制时长")
                }, color = Color(0xFF5E5E5E), fontSize = 12.sp, lineHeight = 1.6.em)
            }
        }
        Spacer(modifier = Modifier.height(32.dp))
        val permissions = recordPermissions
        // The tag is fixed when this composition runs, so the log shows the recording state as it
        // was then, not at the moment of the click.
        val recordTag = "录音-" + recordingRef.element
        val lastRecordClickTime = remember { mutableLongStateOf(0L) }
        // Only a call landing in exactly the same millisecond as the last accepted one is
        // rejected; calls at 1000 and 1000 ms count as a repeat, while 1000 and 1001 both reach
        // toggleRecording.
        val throttleRecord: () -> Unit = {
            // 与上次点击时间相同则视为重复点击
            val currentTime = System.currentTimeMillis()
            if (currentTime != lastRecordClickTime.longValue) {
                Log.e("KMPrint", "click -> $recordTag")
                lastRecordClickTime.longValue = currentTime
                toggleRecording(recordingRef, timerViewModel, onFinish)
            } else {
                Log.e("KMPrint", "重复点击 -> $recordTag")
            }
        }
        val noMicPermissionDialog = remember {
            mutableStateOf(false)
        }
        // This is a plain list rather than snapshot state, so filling it causes no recomposition;
        // the dialog picks it up because noMicPermissionDialog is switched on after the list is
        // filled.
        val noMicPermissions = remember {
            ArrayList<String>()
        }
        val multiplePermissions = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { rs ->
            noMicPermissions.clear()
            // Every permission reported as refused is collected. An empty result map leaves the
            // list empty, and that counts as granted, so recording is toggled.
            rs.forEach { (permission, isGranted) ->
                if (!isGranted) {
                    noMicPermissions.add(permission)
                }
            }
            if (noMicPermissions.isNotEmpty()) {
                noMicPermissionDialog.value = true
            } else {
                throttleRecord()
            }
        }
        if (noMicPermissionDialog.value) {
            // Read with a default of true when the key is absent; nothing in this composable
            // writes it back.
            val isFirstRequest = MmkvStore.mmkv.getBoolean("fp", true)
            val context = LocalContext.current
            // Rebuilt only when one of its keys changes. It closes the dialog before asking again,
            // so a second refusal can reopen it with a freshly filled list.
            val requestPermissionAction: () -> Unit = remember(isFirstRequest, multiplePermissions, context) {
                {
                    noMicPermissionDialog.value = false
                    multiplePermissions.launch(permissions.toTypedArray())
                }
            }
            val dismissPermissionAction: () -> Unit = remember {
                { noMicPermissionDialog.value = false }
            }
            PermissionDialog(noMicPermissions, isFirstRequest, requestPermissionAction, dismissPermissionAction)
        }
        // Stopping a recording also goes through the permission request, because toggleRecording
        // is reached only from the permission result.
        IconButton(
            onClick = {
                multiplePermissions.launch(permissions.toTypedArray())
            },
            modifier = Modifier.scale(if (recordingRef.element) scaleState.value else 1.0f)
        ) {
            Icon(
                painter = painterResource(if (recordingRef.element) R.drawable.pc_cpro_ico_luz else R.drawable.pc_dz),
                contentDescription = null,
                modifier = Modifier.size(80.dp)
            )
        }
        Text(
            text = if (recordingRef.element) "点击停止录制" else "点击开始录制",
           modifier = Modifier.navigationBarsPadding().padding(top=4.dp, bottom = 16.dp),
            color = ColorPalette.textTertiary,
            fontSize = 12.sp
        )
    }
}
