/*
 * Builds the Compose widgets for task-creation screens: create buttons, an image picker with
 * preview, size-ratio selectors, tabs, tags, a length-limited text field, titles, dividers and a
 * failure view. The two create buttons read the VIP amount and a database flow of unfinished
 * tasks. A throttled click either shows a hint dialog when unfinished tasks exist, or hands a
 * TaskCreateCallback, bound to local upload and error state, to the caller's onClick. The image
 * variant first routes the click through a media permission request, and then through login or a
 * cropping image picker. ImageSizeRatioItem and WidgetTitle are shared building blocks, used by
 * the list chooser, the grid helper and the text input.
 */
package app.ui.widget

import account.AccountManager
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import user.UserComponents
import app.config.AppConfig
import picture.util.AppDatabaseProvider
import app.image.ImageSource
import app.navigation.ChatSession
import app.task.TaskCreateCallback
import app.task.TaskType
import app.ui.component.KmCircularProgressDialog as LoadingDialog
import app.ui.common.rememberThrottleClick
import app.ui.common.throttleClick
import app.theme.ColorPalette
import app.theme.GradientPalette
import app.vip.VipManager
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brirarix.picture.R

/**
 * Renders nothing while visible is false, so callers keep the flag in their own state and the
 * dialog disappears on recomposition. Confirm maps to onSubmit; the cancel button and a tap
 * outside both map to onDismiss.
 */
@Composable
fun CheckModeWarningDialog(
    visible: Boolean,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit
) {
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onSubmit) {
                Text(stringResource(id = android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(id = android.R.string.cancel))
            }
        },
        text = {
            Text(
                stringResource(id = R.string.widget_create_check),
                color = ColorPalette.paletteTone02,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.Normal
            )
        },
        containerColor = ColorPalette.paletteTone03
    )
}

/**
 * The click is throttled and then passed to the media permission request, which holds pickImage;
 * that runs login or a cropping picker. The picked Uri reaches onClick with a TaskCreateCallback
 * bound to this composable's upload and error state.
 */
@Composable
fun ChooseImageAndCreateButton(
    item: TaskType,
    buttonText: String,
    position: Int,
    size: Int,
    onClick: (Uri, TaskCreateCallback) -> Unit
) {
    // Used only by the warning dialog's dismiss path, which closes the whole session.
    val chatSession = ChatSession.current
    val ctx = LocalContext.current
    var showTaskHint by remember {
        mutableStateOf(false)
    }
    var taskHintText by remember {
        mutableStateOf("")
    }
    // Dismissal only resets the flag. The dialog text comes from taskHintText and item.key.
    TaskHintDialog(showTaskHint, taskHintText, item.key) {
        showTaskHint = false
    }
    var errorMessage by remember {
        mutableStateOf("")
    }
    // An empty string means no error, so clearing errorMessage on dismissal is what hides the
    // MessageDialog.
    if (errorMessage.isNotEmpty()) {
        MessageDialog(null, errorMessage) {
            errorMessage = ""
        }
    }
    // Kept as a state object rather than a delegated var, because LoadingDialog and the
    // TaskCreateCallback built below both take this same object.
    val uploading = remember {
        mutableStateOf(false)
    }
    // Dismissing the loading dialog only sets the shared uploading state to false.
    LoadingDialog(uploading, "上传中，请稍等...") {
        uploading.value = false
    }

    val tasks = remember { mutableStateMapOf<String, Any>() }
    // Falls back to 0 when the flow value or its amount is null; it only feeds the remaining-count
    // suffix in the button label.
    val vipInfo = VipManager.vipInfo.collectAsState().value?.amount ?: 0

    // 未结束的历史任务
    val taskList = AppDatabaseProvider.database().wordDao().unfinishedTasks()
        .collectAsState(initial = null).value
    // The initial value is computed once when this composable enters composition. Confirming
    // clears it for this composition only, because nothing stores it.
    var showOppoWarning by remember {
        mutableStateOf(VipManager.isAttributed() && "oppo" in AppConfig.channel)
    }

    // Cancelling closes the chat session instead of just hiding the dialog, so the user can stay
    // only by confirming.
    CheckModeWarningDialog(
        visible = showOppoWarning,
        onSubmit = {
            showOppoWarning = false
        },
        onDismiss = {
            chatSession.close()
        }
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The suffix differs from the one in CreateButton, so the two buttons report and throttle
        // under different event names for the same item.
        val eventName = item.name + "-选图生成"
        // Chosen on every recomposition. When login is required and no user is logged in, the
        // click starts login and no picker is created; otherwise rememberImagePicker supplies the
        // picker, with cropping on.
        val pickImage: () -> Unit =
            if (VipManager.isLoginRequired() && !UserComponents.userRepository.isLoggedIn()) {
                { AccountManager.startLogin(ctx) }
            } else {
                rememberImagePicker(crop = true, width = -1, height = -1) { uri ->
                    if (!taskList.isNullOrEmpty()) {
                        showTaskHint = true
                    } else {
                        // The screens' handlers take the picked Uri and the task callback.
                        onClick(uri, TaskCreateCallback(uploading) { errorMessage = it })
                    }
                }
            }
        // The throttled click below invokes this permission request, not pickImage directly.
        val requestPermission = rememberMediaPermissionRequest(pickImage)
        val onCreateClick = rememberThrottleClick(eventName, requestPermission)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(GradientPalette.horizontalBlueGradient, RoundedCornerShape(50))
                .clickable(onClick = onCreateClick),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // For example, buttonText "Go" with showRemainCount true and vipInfo 3 yields
                // "Go(剩余3次)"; with vipInfo 0 or the flag false it stays "Go".
                Text(
                    buttonText + if (item.showRemainCount && vipInfo > 0) "(剩余${vipInfo}次)" else "",
                    modifier = Modifier.padding(start = 8.dp),
                    color = ColorPalette.buttonText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // A fixed notice under the button, identical in CreateButton.
        Text(
            "禁止利用功能从事任何违法活动",
            modifier = Modifier.padding(top = 4.dp),
            color = ColorPalette.paletteTone01,
            fontSize = 10.sp
        )
    }
}

/**
 * Keeps the same state, dialogs, warning and label rule as ChooseImageAndCreateButton, but has no
 * image, permission or login step. The throttled click checks unfinished tasks and then calls
 * onClick with only the callback.
 */
@Composable
fun CreateButton(item: TaskType, buttonText: String, onClick: (TaskCreateCallback) -> Unit) {
    val chatSession = ChatSession.current
    val uploading = remember {
        mutableStateOf(false)
    }
    var errorMessage by remember {
        mutableStateOf("")
    }
    var showTaskHint by remember {
        mutableStateOf(false)
    }
    var taskHintText by remember {
        mutableStateOf("")
    }
    val vipInfo = VipManager.vipInfo.collectAsState().value?.amount ?: 0
    TaskHintDialog(showTaskHint, taskHintText, item.key) {
        showTaskHint = false
    }
    if (errorMessage.isNotEmpty()) {
        MessageDialog(null, errorMessage) {
            errorMessage = ""
        }
    }
    LoadingDialog(uploading, "上传中，请稍等...") {
        uploading.value = false
    }
    val tasks = remember { mutableStateMapOf<String, Any>() }

    // 未结束的历史任务
    val taskList = AppDatabaseProvider.database().wordDao().unfinishedTasks()
        .collectAsState(initial = null).value
    var showOppoAgreement by remember {
        mutableStateOf(VipManager.isAttributed() && "oppo" in AppConfig.channel)
    }
    CheckModeWarningDialog(
        visible = showOppoAgreement,
        onSubmit = {
            showOppoAgreement = false
        },
        onDismiss = {
            chatSession.close()
        }
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This event name also serves as the throttle key, so it stays apart from the image
        // button's "-选图生成" key for the same item.
        val eventName = item.name + "-生成"
        val onCreateClick = rememberThrottleClick(eventName) {
            // As in the image variant, a null list (not loaded yet) lets creation proceed, and any
            // unfinished task shows the hint instead.
            if (!taskList.isNullOrEmpty()) {
                showTaskHint = true
            } else {
                onClick(TaskCreateCallback(uploading) { errorMessage = it })
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(GradientPalette.horizontalBlueGradient, RoundedCornerShape(50))
                .clickable(onClick = onCreateClick),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    buttonText + if (item.showRemainCount && vipInfo > 0) "(剩余${vipInfo}次)" else "",
                    modifier = Modifier.padding(start = 8.dp),
                    color = ColorPalette.buttonText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        Text(
            "禁止利用功能从事任何违法活动",
            modifier = Modifier.padding(top = 4.dp),
            color = ColorPalette.paletteTone01,
            fontSize = 10.sp
        )
    }
}

/**
 * Takes RowScope explicitly because weight is only available inside a Row. Each item then gets an
 * equal share of the row's width, with a 76dp cropped image above its caption. image and text are
 * resource ids.
 */
@Composable
fun FaceExampleItem(scope: RowScope, image: Int, text: Int) {
    with(scope) {
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(id = image),
                contentDescription = "",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .size(76.dp)
            )
            Text(
                stringResource(id = text),
                fontSize = 12.sp,
                color = ColorPalette.paletteTone02,
                fontWeight = FontWeight.Normal
            )
        }
    }

}

@Composable
fun FaceExampleLine() {
    Column(modifier = Modifier
        .padding(top = 24.dp)
        .fillMaxWidth()) {
        TextDivider(text = stringResource(id = R.string.km_example))
        // Four weighted items, so each takes a quarter of the row width.
        Row(
            modifier = Modifier
                .padding(top = 24.dp, bottom = 24.dp)
                .fillMaxWidth(), verticalAlignment = Alignment.Top
        ) {
            FaceExampleItem(this, R.drawable.example1, R.string.km_icon_11_2)
            FaceExampleItem(this, R.drawable.example_icon_6_2, R.string.km_icon_33_2)
            FaceExampleItem(this, R.drawable.example_icon_8_2, R.string.km_icon_55_2)
            FaceExampleItem(this, R.drawable.example_icon_9_2, R.string.km_icon_44_2)
        }
    }

}

/**
 * Selection is by index: a selectedIndex outside 0 until list.size highlights no tab. onTabChoose
 * receives the tapped index, not the text.
 */
@Composable
fun FunctionTab(
    list: ArrayList<String>,
    selectedIndex: Int,
    onTabChoose: (Int) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(top = 4.dp)
            .wrapContentSize()
            .background(ColorPalette.paletteTone03, RoundedCornerShape(50))
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        list.forEachIndexed { index, s ->
            FunctionTabItem(
                index,
                s,
                selectedIndex == index,
                onTabChoose
            )
        }
    }
}

@Composable
fun FunctionTabItem(
    index: Int,
    item: String,
    selected: Boolean,
    onClick: (Int) -> Unit
) {
    // The unselected tab still draws the gradient, at alpha 0. Both states keep the same modifier
    // chain and padding, so the pill keeps its size when selection changes.
    val modifier = Modifier
        .background(GradientPalette.horizontalBlueGradient, RoundedCornerShape(50), alpha = if (selected) 1f else 0f)
        .padding(horizontal = 16.dp, vertical = 8.dp)
    Text(
        item,
        modifier = modifier
            .throttleClick("顶部-tab-$item") {
                onClick(index)
            },
        color = if (selected) Color(0xFF010001) else ColorPalette.paletteTone02,
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal
    )
}

/**
 * Has two states, chosen by the Uri. With no image, a placeholder takes taps through the media
 * permission request and then calls onClick. Once an image is set, it is previewed, and a change
 * button calls onClick directly, without the permission request.
 */
@Composable
fun ImageChooseAndPreview(
    modifier: Modifier,
    contentModifier: Modifier,
    @StringRes addTextResId: Int,
    imageState: State<Uri?>,
    aspectRatio: Float,
    contentScale: ContentScale,
    onClick: () -> Unit
) {
    val uri = imageState.value
    Box(modifier = modifier.padding(top = 8.dp)) {
        if (uri == null) {
            // The height comes from the width and aspectRatio: with the default of 2.5, a
            // 300dp-wide placeholder is 120dp tall.
            val boxModifier = Modifier
                .fillMaxWidth()
                .aspectRatio(aspectRatio)
                .background(Color(0xFF010001), RoundedCornerShape(10.dp))
                .border(1.dp, GradientPalette.linearBlueGradient, RoundedCornerShape(10.dp))
            val requestPermission = rememberMediaPermissionRequest(onClick)
            Box(modifier = boxModifier.throttleClick("选择图片", requestPermission))
            // Drawn after the clickable box, so it sits centred on top of it inside the same
            // parent.
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painter = painterResource(id = R.drawable.widget_upload), contentDescription = "")
                Text(
                    stringResource(addTextResId),
                    modifier = Modifier.padding(top = 16.dp),
                    fontSize = 14.sp,
                    color = Color.White,
                    fontWeight = FontWeight.Medium
                )
            }
        } else {
            // Size and clipping come entirely from contentModifier; the default overload caps the
            // height at 300dp and rounds the corners by 12dp.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(uri).build(),
                contentDescription = "",
                modifier = contentModifier.align(Alignment.TopCenter),
                contentScale = contentScale
            )

            // Calls onClick directly, unlike the empty state, which goes through
            // rememberMediaPermissionRequest.
            val onChangeClick = rememberThrottleClick("图片选择-更换图片", onClick)
            TextButton(
                onClick = onChangeClick,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 24.dp, bottom = 24.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xCC181818),
                    contentColor = ColorPalette.paletteTone02
                ),
                border = BorderStroke(1.dp, Color(0x66FFFFFF)),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 16.dp)
            ) {
                Text("更换图片")
            }
        }
    }
}

/**
 * Builds a picker from isXiuxiu, width and height, and passes it as onClick to the overload above.
 * The preview reads only imageState, so a chosen image appears only after onImageChoose writes it
 * into the caller's state.
 */
@Composable
fun ImageChooseAndPreview(
    modifier: Modifier = Modifier.fillMaxWidth(),
    contentModifier: Modifier = Modifier
        .heightIn(max = 300.dp)
        .clip(RoundedCornerShape(12.dp)),
    @StringRes addTextResId: Int = R.string.km_add_image,
    imageState: State<Uri?>,
    aspectRatio: Float = 2.5f,
    isXiuxiu: Boolean = true, // 是否裁剪选中的图片
    width: Int = -1,
    height: Int = -1,
    contentScale: ContentScale = ContentScale.Fit,
    onImageChoose: (Uri) -> Unit
) {
    val pickImage = rememberImagePicker(isXiuxiu, width, height, onImageChoose)
    ImageChooseAndPreview(modifier, contentModifier, addTextResId, imageState, aspectRatio, contentScale, pickImage)
}

/**
 * Loads a drawable resource id through Coil, fits it into the given modifier and clips it to 12dp
 * corners.
 */
@Composable
fun ImagePreview(modifier: Modifier, @DrawableRes value: Int?) {
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).data(value).build(),
        contentDescription = "",
        modifier = modifier.clip(RoundedCornerShape(12.dp)),
        contentScale = ContentScale.Fit
    )
}

/**
 * Lists every ImageSource entry; an entry is marked selected when it equals selectedSize.
 */
@Composable
fun ImageSizeRatioChoose(selectedSize: ImageSource, onImageSizeChoose: (ImageSource) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        WidgetTitle(stringResource(id = R.string.km_photo_size))
        LazyRow(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 8.dp)
                .fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Every size is offered; the chosen one is marked.
            items(ImageSource.entries) {
                ImageSizeRatioItem(it == selectedSize, it, onImageSizeChoose)
            }
        }
    }
}

/**
 * A 72dp-wide card at a 0.75 ratio, so 96dp tall. A preview shape sized by item.previewWidth and
 * item.previewHeight sits at the top, with the ratio text and label below it.
 */
@Composable
fun ImageSizeRatioItem(selected: Boolean, item: ImageSource, onClick: (ImageSource) -> Unit) {
    // The event name comes from the ratio, for example width 16 and height 9 give "尺寸-16-9".
    val onItemClick = rememberThrottleClick("尺寸-${item.width}-${item.height}") {
        onClick(item)
    }
    // A selected card gets the vertical white gradient border; an unselected one gets the
    // transparent gradient, so the border width stays 1dp in both states.
    Box(
        modifier = Modifier
            .width(72.dp)
            .aspectRatio(0.75f)
            .background(ColorPalette.paletteTone03, RoundedCornerShape(12.dp))
            .border(
                1.dp,
                if (selected) GradientPalette.verticalWhiteGradient else GradientPalette.transparentGradient,
                RoundedCornerShape(12.dp)
            )
            .clickable(onClick = onItemClick),
        contentAlignment = Alignment.Center
    ) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
            // Either the fill or the outline is shown, never both: the fill is at alpha 0 when
            // unselected, and the outline is transparent when selected.
            Box(modifier = Modifier
                .padding(top = 6.dp)
                .width(item.previewWidth)
                .height(item.previewHeight)
                .background(GradientPalette.linearBlueGradient, RoundedCornerShape(4.dp), alpha = if (selected) 1f else 0f)
                .border(
                    BorderStroke(1.dp, if (selected) Color.Transparent else Color.White),
                    RoundedCornerShape(4.dp)
                ))
            // The text starts at 44dp and the preview at 6dp, so a preview taller than 38dp
            // reaches into the text.
            Column(
                modifier = Modifier.padding(top = 44.dp, bottom = 6.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("${item.width}:${item.height}", color = ColorPalette.paletteTone02, fontSize = 12.sp)
                Text(text = stringResource(item.label),
                    modifier = Modifier.padding(top = 6.dp),
                    color = ColorPalette.paletteTone02,
                    fontSize = 12.sp)
            }
        }
    }
}

/**
 * An extension on the lazy grid scope rather than a composable. It adds a title spanning
 * maxLineSpan, so it takes a full row, followed by one cell per size. Selection is by index, so a
 * selectedIndex of -1 marks no cell.
 */
fun LazyGridScope.addSizeGridItems(
    @StringRes titleResId: Int,
    selectedIndex: Int,
    list: ArrayList<ImageSource>,
    onClick: (ImageSource) -> Unit
) {
    item(span = { GridItemSpan(maxLineSpan) }) {
        WidgetTitle(stringResource(id = titleResId))
    }
    // contentType returns the ImageSource itself, so each distinct size is its own content type
    // for item reuse.
    items(list.size, contentType = { list[it] }) {
        ImageSizeRatioItem(it == selectedIndex, list[it], onClick)
    }
}

/**
 * Centres an error icon, the title and a button. A null buttonText gives a button with empty text
 * that still calls onClick through the throttle.
 */
@Composable
fun RequestFailedView(
    title: String,
    buttonText: String?,
    onClick: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painterResource(id = R.drawable.widget_icon_error),
                "",
                Modifier.padding(bottom = 36.dp)
            )
            Text(title, modifier = Modifier.padding(horizontal = 60.dp), color = ColorPalette.paletteTone02, fontSize = 14.sp, textAlign = TextAlign.Center)
            val onBackClick = rememberThrottleClick("结果页-失败返回", onClick)
            TextButton(
                onClick = onBackClick,
                modifier = Modifier
                    .padding(top = 64.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ColorPalette.paletteTone03,
                    contentColor = ColorPalette.paletteTone02.copy(alpha = 0.6f)
                ),
                contentPadding = PaddingValues(horizontal = 42.dp, vertical = 18.dp)
            ) {
                Text(buttonText.orEmpty())
            }
        }
    }
}

/**
 * Padding is applied before background and clickable. The gradient pill and its touch area are
 * therefore inset 16dp at the sides and 24dp plus the navigation bar inset at the bottom.
 */
@Composable
fun SimpleGreenBrushButton(modifier: Modifier, integer: Int?, onClick: () -> Unit) {
    val onMakeClick = rememberThrottleClick("数字人口播-同款", onClick)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
            .navigationBarsPadding()
            .background(GradientPalette.horizontalBlueGradient, RoundedCornerShape(50))
            .clickable(onClick = onMakeClick), contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "生成同款",
                modifier = Modifier.padding(start = 8.dp),
                color = ColorPalette.buttonText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        }

    }
}

/**
 * Selection is by index, but onTagClick receives the tag string, so duplicate tags report the same
 * value. Unlike the other items in this file, these clicks are not throttled.
 */
@Composable
fun TagChoose(list: List<String>, selectedIndex: Int, values: PaddingValues = PaddingValues(), onTagClick: (String) -> Unit) {
    LazyRow(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth(), contentPadding = values, horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        itemsIndexed(list) { index, tag ->
            Text(
                tag,
                modifier = Modifier.clickable {
                    onTagClick(tag)
                },
                color = if (index == selectedIndex) Color.White else ColorPalette.paletteTone02
            )
        }
    }
}

/**
 * Two weighted lines flank the text equally. Each line's 12dp horizontal padding comes before its
 * background, which leaves a 12dp gap at both ends of each line.
 */
@Composable
fun TextDivider(
    text: String
) {
    Row(modifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .weight(1f)
                .height(1.dp)
                .padding(horizontal = 12.dp)
                .background(ColorPalette.paletteTone02, RoundedCornerShape(50))
        )
        Text(text = text, color = ColorPalette.paletteTone02, fontSize = 12.sp, fontWeight = FontWeight.Normal)
        Box(
            modifier = Modifier
                .weight(1f)
                .height(1.dp)
                .padding(horizontal = 12.dp)
                .background(ColorPalette.paletteTone02, RoundedCornerShape(50))
        )
    }
}

/**
 * A controlled field: it shows inputText and only forwards accepted edits, so the text changes
 * only when the caller stores the new value. A limit of 0 or less turns off both the length check
 * and the counter.
 */
@Composable
fun TextInputWithLimit(
    inputText: String,
    placeHolder: String?,
    limit: Int,
    title: String,
    minLines: Int = 4,
    maxLines: Int = 4,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.None),
    onTextInput: (newText: String) -> Unit
) {

    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // An empty title skips the whole title row, including its 16dp vertical padding.
        if (title.isNotEmpty()) {
            WidgetTitle(title)
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.paletteTone03, RoundedCornerShape(12.dp))
                .border(1.dp, GradientPalette.linearBlueGradient, RoundedCornerShape(12.dp))
        ) {
            TextField(
                value = inputText,
                onValueChange = {
                    if (limit <= 0 || it.length <= limit) {
                        onTextInput(it)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
                placeholder = {
                    Text(placeHolder.orEmpty())
                },
                keyboardOptions = keyboardOptions,
                maxLines = maxLines,
                minLines = minLines,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = ColorPalette.paletteTone02,
                    unfocusedTextColor = ColorPalette.paletteTone02,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    cursorColor = ColorPalette.cursor,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent,
                    focusedPlaceholderColor = ColorPalette.paletteTone01,
                    unfocusedPlaceholderColor = ColorPalette.paletteTone01
                )
            )
            // Shows the current length against the limit, for example "9/10", aligned to the
            // bottom end of the bordered box.
            if (limit > 0) Text(text = "${inputText.length}/$limit", color = ColorPalette.paletteTone02, fontSize = 12.sp, modifier = Modifier
                .align(Alignment.End)
                .padding(end = 8.dp, bottom = 8.dp))
        }
    }

}

/**
 * Shows a 16dp icon and white text with 16dp vertical padding. The size chooser, the grid helper
 * and the text input all use it as their header.
 */
@Composable
fun WidgetTitle(title: String) {
    Row(
        modifier = Modifier.padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.widget_icon_title),
            contentDescription = "",
            modifier = Modifier.size(16.dp)
        )
        Text(title, modifier = Modifier.padding(start = 4.dp), color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}
