/*
 * Builds one page's composables, all backed by the same BririVelViewModel that each one fetches
 * with viewModel(), so state written in one piece (text, audio path, pager positions) is read by
 * the others. HeaderBox triggers the template load and shows a spinner until templates arrive,
 * then hands the template pager to HeaderBoxContent; AddImageButton sits beside it and runs a
 * permission check before opening a photo picker whose result goes through a crop step. MidBox
 * pairs a tab strip with a pager over the speaker types. SpeakTextLayout and SpeakVoiceLayout
 * supply the text and voice inputs, and BririVelContent holds the scrolling body, the create
 * button and a notice dialog.
 */
package app.bririvel

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.task.TaskType
import app.permission.rememberPermissionRequester
import app.storage.MmkvStore
import app.theme.ColorPalette
import app.theme.GradientPalette
import app.ui.component.ThrottledCallbackAction
import app.ui.component.KmCircularProgressIndicator
import app.ui.component.SimpleTabList
import app.ui.BooleanStateSetter
import app.ui.ComposeSwitchLambda
import app.ui.lazy.LazyContentBuilder
import app.ui.widget.CreateButton
import app.ui.widget.CropResultHandler
import app.ui.widget.ImagePickCallback
import app.ui.widget.LauncherAction
import app.ui.widget.PermissionDialogs
import app.ui.widget.PermissionRequestAction
import app.ui.widget.PickImageAction
import app.ui.widget.RecorderSheet
import app.ui.widget.SwitchAction
import app.ui.widget.TextInputWithLimit
import app.ui.widget.VipDialogs
import app.ui.widget.WidgetTitle
import app.ui.widget.formatDuration
import app.size.ImagePickerLambda
import app.login.ComposeLambdas
import app.me.settings.ClickableModifier
import app.me.settings.PagerContent
import app.me.settings.ThrottledAction
import app.ptu.screen.PtuGridLayout
import com.canhub.cropper.CropImageContract
import com.brirarix.picture.R
import com.brirarix.picture.core.page.shuziren.BririVelViewModel
import github.leavesczy.matisse.MatisseContract
import kotlinx.coroutines.launch
import mediapicker.ImageOnly
import mediapicker.MediaPreview
import mediapicker.MatisseLauncherFactory

val previewHeight = 230.dp

/** Width of a template card in the image pager; the pager centres it. */
val headerItemWidth = 280.dp

@Composable
fun BoxWithConstraintsScope.AddImageButton(onSelected: (String) -> Unit) {
    // align is only reachable through the BoxWithConstraintsScope receiver, so this button must be
    // called inside such a box; it ends up vertically centred on the box's start edge.
    val modifier = Modifier.align(Alignment.CenterStart)
    val permission = PermissionDialogs.mediaPermissions
    val context = LocalContext.current
    // The crop launcher is registered first because both picker callbacks below take it and pass
    // the picked image on to it; onSelected only ever receives the crop result, turned into a
    // String.
    val cropLauncher = rememberLauncherForActivityResult(CropImageContract(), CropResultHandler(1, 1) { onSelected(it.toString()) })
    // Android 14+ picks through the system photo picker, older versions through Matisse
    val onLaunchPhotoPicker = if (Build.VERSION.SDK_INT >= 34) {
        val photoPickerLauncher =
            rememberLauncherForActivityResult(
                ActivityResultContracts.PickVisualMedia(),
                ImagePickCallback(cropLauncher, 1, 1, context, onSelected, 0)::invoke
            )
        // Keyed on the launcher so the same action object is reused across recompositions.
        // Build.VERSION.SDK_INT stays the same for the life of the process, so each composition
        // takes the same branch and Compose's positional remember slots stay aligned.
        remember(photoPickerLauncher) { PickImageAction(photoPickerLauncher) }
    } else {
        val photoPickerLauncher =
            rememberLauncherForActivityResult(
                MatisseContract(),
                ImagePickCallback(cropLauncher, 1, 1, context, onSelected, 1)::invoke
            )
        val matisseLauncherFactory = MatisseLauncherFactory(MediaPreview(), ImageOnly)
        remember(photoPickerLauncher, matisseLauncherFactory) {
            LauncherAction(photoPickerLauncher, matisseLauncherFactory, 0)
        }
    }
    // Both values are remembered, so the same flag and the same list instance are handed to the
    // permission lambda, the click action and the dialog below, and all of them see the same
    // contents across recompositions.
    val showDialog = remember { mutableStateOf(false) }
    val missingPermissions = remember { arrayListOf<String>() }
    val requestPermission =
        rememberPermissionRequester(
            permission,
            ImagePickerLambda(2, missingPermissions, onLaunchPhotoPicker, showDialog)
        )
    if (showDialog.value) {
        // getBoolean returns the default true when "fp" has never been written; the value is read
        // again on every recomposition while the dialog is visible.
        val showRationale = MmkvStore.mmkv.getBoolean("fp", true)
        // Shadows the outer context with the same LocalContext value.
        val context = LocalContext.current
        val onConfirm =
            remember(showRationale, requestPermission, context) {
                PermissionRequestAction(showRationale, requestPermission, context, showDialog)
            }
        // Remembered without keys because showDialog itself is a remembered instance that never
        // changes.
        val onDismiss = remember { SwitchAction(showDialog, 0) }
        PermissionDialogs.PermissionDialog(missingPermissions, showRationale, onConfirm, onDismiss)
    }
    // Not remembered, so a new action object is built on every recomposition; it holds the same
    // launcher, list and flag as the dialog path above.
    val clickAction =
        ThrottledAction(
            requestPermission,
            missingPermissions,
            permission,
            onLaunchPhotoPicker,
            showDialog,
            1
        )
    // The label string and the throttled action are wrapped into a modifier factory, which is
    // applied through composed so it runs in a composition context.
    val clickModifier = ClickableModifier("图片说话-添加", clickAction, 0)
    Column(
        modifier =
            modifier
                .composed { clickModifier(this) }
                .background(
                    GradientPalette.linearBlueGradient,
                    RoundedCornerShape(topStart = 0.dp, topEnd = 10.dp, bottomStart = 0.dp, bottomEnd = 10.dp)
                )
                .padding(horizontal = 10.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(R.mipmap.billing_icon),
            contentDescription = "add",
            modifier = Modifier.padding(bottom = 4.dp)
        )
        // Each character sits on its own line, so the label reads vertically down the narrow
        // button.
        Text(
            text = "添\n加\n图\n片",
            color = ColorPalette.textPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

@Composable
fun HeaderBox() {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner. HeaderBox, MidBox
    // and the other composables here share one BririVelViewModel when hosted by the same owner.
    val p = viewModel<BririVelViewModel>()
    val selectList = p.templates
    val scope = rememberCoroutineScope()
    // The constant key means the load runs once each time HeaderBox enters composition, not on
    // recomposition; leaving and re-entering composition triggers it again.
    LaunchedEffect("init") { p.loadSpeakList() }
    // Until templates is non-empty the spinner stays up, so a load that yields an empty list keeps
    // the spinner showing.
    if (selectList.isNotEmpty()) {
        // The pager state comes from the view model, so the selected template outlasts this
        // composable; scope is tied to this composition and is used for pager animations.
        BoxWithConstraints(
            Modifier.fillMaxWidth(),
            content = { with(HeaderBoxContent(p.templatePagerState, scope, p, selectList)) { Content() } }
        )
    } else {
        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            KmCircularProgressIndicator()
        }
    }
}

@Composable
fun BririVelContent() {
    val p = viewModel<BririVelViewModel>()
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) lets the list take all height left after the create button, keeping the
        // button pinned at the bottom.
        LazyColumn(modifier = Modifier
            .weight(1f)
            .fillMaxWidth(), content = remember { PtuGridLayout(1) })
        // Keyed on p and context so a new callback is built only when either one changes.
        val onCreate = remember(p, context) { LazyContentBuilder(p, context, 14) }
        CreateButton(TaskType.SHUZIREN,"开始合成") { onCreate(it) }
    }
    // Defaults to true when "speak_guide" is absent. Dismissing only clears this remembered state,
    // and this composable never writes the key, so the dialog shows again whenever BririVelContent
    // re-enters composition while the stored value is true.
    val onConfirmSpeakGuid = remember { mutableStateOf(MmkvStore.mmkv.getBoolean("speak_guide",true)) }
    val saveState = onConfirmSpeakGuid.value
    if (saveState) {
        VipDialogs.VipDialog(
            visible = saveState,
            title = "重要声明",
            desc = "1. 上传正面人物图片，并确保人脸清晰\n2. 本功能采用人工智能合成，无法100%还原，介意勿用\n3. 本功能仅供娱乐使用，禁止利用该功能从事违法活动",
            onDismissRequest = { onConfirmSpeakGuid.value = false }
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MidBox() {
    val p = viewModel<BririVelViewModel>()
    val selectList = p.speakerTypes
    val scope = rememberCoroutineScope()
    Column(Modifier.padding(top = 8.dp).fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // Rebuilt on every recomposition in the same order as speakerTypes, so tab index idx maps
        // to pager page idx.
        val strings = mutableListOf<String>()
        selectList.forEach { i ->
            strings.add(i.title)
        }
        // The highlighted tab follows currentPage, so both tapping a tab and swiping the pager
        // move the highlight; the tap animation runs in the composition scope and is cancelled if
        // MidBox leaves composition.
        SimpleTabList(list = strings, selectedIndex = p.modePagerState.currentPage) { idx ->
            scope.launch { p.modePagerState.animateScrollToPage(idx) }
        }
        HorizontalPager(
            state = p.modePagerState,
            modifier = Modifier.padding(top = 20.dp).height(300.dp),
            beyondViewportPageCount = 1,
            pageContent = { page -> PagerContent(selectList, 2).invoke(this, page) }
        )
    }
}

@Composable
fun SpeakGreenBrushButton(
    icon:Int?,
    onClick: () -> Unit
) {
    val modifier = Modifier.background(
        brush = GradientPalette.horizontalBlueGradient,
        shape = RoundedCornerShape(50)
    )
    // A remembered timestamp starting at 0 that ThrottledCallbackAction receives together with
    // onClick and a label; because it is remembered it survives recompositions even though the
    // action object is rebuilt on each one.
    val lastGranteeTime = remember { mutableLongStateOf(0L) }
    val onClickCustom =  ThrottledCallbackAction(onClick, "图片说话-录音", lastGranteeTime)
    Box(
        modifier = modifier.clickable(onClick = onClickCustom),
        contentAlignment = Alignment.Center
    ) {
        Row(Modifier.padding(horizontal = 44.dp, vertical = 8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // With a null icon only the label is drawn.
            icon?.let { Image(painterResource(id = icon), contentDescription = "") }
            Text(
                text = "录制声音",
                modifier = Modifier.padding(start = 2.dp),
                color = ColorPalette.textPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

@Composable
fun SpeakTextLayout() {
    val p = viewModel<BririVelViewModel>()
    Column(Modifier.padding(horizontal = 8.dp).fillMaxSize(), horizontalAlignment = Alignment.Start) {
        // The input reads and writes p.text directly, so the typed text lives in the view model
        // and outlasts this layout; limit is 60.
        TextInputWithLimit(inputText = p.text.value, placeHolder ="请输入想要生成的文案内容", limit = 60, title = "", onTextInput = {
            p.text.value = it
        })
        // Called inside the Column so the ColumnScope receiver SpeakTextVoice needs is available.
        SpeakTextVoice()
    }
}

@Composable
fun ColumnScope.SpeakTextVoice() {
    val p = viewModel<BririVelViewModel>()
    val voiceTypes = p.voiceTypes
    // With no voice types, nothing is drawn, not even the section title.
    if (voiceTypes.isNotEmpty()) {
        WidgetTitle("配音选择")
        // Keyed on voiceTypes and p, so the row's item builder is rebuilt only when the list
        // instance or the view model changes.
        val voiceRow = remember(voiceTypes, p) { LazyContentBuilder(voiceTypes,p,13) }
        LazyRow(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            content = { voiceRow(this) })
    }
}

@Composable
fun SpeakVoiceLayout() {
    val p = viewModel<BririVelViewModel>()
    val showRecorder = remember { mutableStateOf(false) }
    // True once audioPath holds a non-empty path. Then the playback card is shown; otherwise the
    // empty state with the record button is shown.
    val hasText = p.audioPath.value.isNotEmpty()
    Box(Modifier.fillMaxSize(),contentAlignment = Alignment.TopStart){
        Box(Modifier.padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(200.dp).align(Alignment.TopStart)
            .background(ColorPalette.cardColor, shape = RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.Center) {
            if (hasText) {
                Column(Modifier.padding(horizontal =38.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(Modifier.padding(bottom = 23.dp).fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top) {
                        Image(painterResource(R.mipmap.mic), contentDescription = "mic",modifier = Modifier.size(18.dp), colorFilter = ColorFilter.tint(ColorPalette.iconTint))
                        Text(text = "我的录音", color = ColorPalette.iconTint, fontSize = 12.sp)
                        Spacer(Modifier.weight(1f))
                        Image(painterResource(R.mipmap.delete_recordings), contentDescription = "delete",modifier = Modifier.size(16.dp).composed { ComposeLambdas(p,9).invoke(this, currentComposer, 0) as Modifier })
                    }
                    Row(Modifier.padding(bottom = 5.dp).fillMaxWidth(), horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically) {
                        Image(painterResource(R.mipmap.play_recordings), contentDescription = "play",modifier = Modifier.padding(end = 14.dp).composed {
                            // The BooleanRef holds a snapshot of isPlaying taken when this
                            // modifier is composed, not a live link to the state.
                            ComposeSwitchLambda(kotlin.jvm.internal.Ref.BooleanRef().apply { element = p.isPlaying.value },p,9).invoke(this, currentComposer, 0) as Modifier
                        })
                        // Remembered per view model so the same progress provider serves every
                        // recomposition.
                        val progress = remember(p) { BririVelStats(p, 0) }
                        // The lambda form makes the indicator read progress at draw time. The as
                        // Float cast throws ClassCastException if invoke returns any other type.
                        LinearProgressIndicator(progress = { progress.invoke() as Float }, modifier = Modifier.weight(1f), color = ColorPalette.progressColor, trackColor = ColorPalette.iconTint)
                    }
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top) {
                        Spacer(Modifier.weight(1f))
                        // Both values are converted to Long before formatDuration, which drops any
                        // fractional part; for example, 12.9 becomes 12.
                        Text(text = formatDuration(p.currentTime.value.toLong()),modifier = Modifier, color = ColorPalette.iconTint, fontSize = 12.sp,fontWeight = FontWeight.Bold)
                        Text(text = "/${formatDuration(p.duration.value.toLong())}", modifier = Modifier, color = ColorPalette.textSecondary, fontSize = 12.sp)
                    }
                }
            }else {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(
                        painterResource(R.mipmap.empty_myrecording),
                        contentDescription = "upload"
                    )
                    Text(
                        text = "还没有录制声音",
                        modifier = Modifier.padding(top = 5.dp, bottom = 14.dp),
                        color = ColorPalette.textHint,
                        fontSize = 10.sp
                    )

                    SpeakGreenBrushButton(R.mipmap.mic) {
                        showRecorder.value = true
                    }
                }
            }
        }
    }
    // The sheet stays open while showRecorder is true. The record result goes to a builder holding
    // p and showRecorder, and dismissal goes to a setter over the same flag.
    if (showRecorder.value) {
        val onRecorded = remember(p) { LazyContentBuilder(p,showRecorder,15) }
        // The unchecked cast to MutableState<Any?> succeeds at runtime because generic types are
        // erased.
        val onDismiss = remember { BooleanStateSetter(showRecorder as MutableState<Any?>,15) }
        RecorderSheet(onDismiss) { onRecorded(it) }
    }
}
