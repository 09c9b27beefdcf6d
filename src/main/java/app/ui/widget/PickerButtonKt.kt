/*
 * Composables for choosing, previewing, recording and playing a video. ChooseVideoAndPreview shows
 * either an upload prompt or a thumbnail for the Uri in the caller's state, and a tap opens
 * ChooseVideoBottomSheet, whose picker result flows back through onVideoChoose. KmVideoPlayer
 * wraps the compose VideoPlayer with its own lifecycle handling. It keeps the ExoPlayer it is
 * handed, pauses and resumes it with the host lifecycle, and releases it on disposal.
 * TakePictureButton checks permissions first, then records with the camera app into one fixed
 * cache file and reports that file's content Uri.
 */
@file:JvmName("VideoWidgets")

package app.ui.widget

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.R
import app.storage.MmkvStore
import app.ui.common.throttleClick
import app.theme.ColorPalette as OutlinePalette
import app.theme.ColorPalette as PickerButtonPalette
import picture.util.PictureUtils
import app.util.checkAndRequestPermission
import app.util.gotoPermissionSetting
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.sanghun.compose.video.RepeatMode
import io.sanghun.compose.video.VideoPlayer
import io.sanghun.compose.video.controller.VideoPlayerControllerConfig
import io.sanghun.compose.video.uri.VideoPlayerMediaItem
import app.scope.AppScopes
import kotlinx.coroutines.launch
import java.io.File

/**
 * Reads videoState but never writes it, so the preview changes only when the caller updates that
 * state, typically inside onVideoChoose.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChooseVideoAndPreview(
    modifier: Modifier,
    videoState: MutableState<Uri?>,
    onVideoChoose: (Uri?) -> Unit,
) {
    // Closing the sheet, whether by dismissal or after a result, resets this flag, so the next tap
    // can open the sheet again.
    var showDialog by remember {
        mutableStateOf(false)
    }
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .background(Color(0xFF010001), RoundedCornerShape(10.dp))
            .border(
                1.dp,
                OutlinePalette.border,
                RoundedCornerShape(10.dp)
            )
            .combinedClickable {
                showDialog = true
            }
    ) {
        // A null Uri means nothing is chosen yet, so the prompt is shown; any non-null Uri goes to
        // Coil as the image source, cropped to fill the rounded box.
        if (videoState.value == null) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_upload_video),
                    contentDescription = "upload",
                    colorFilter = ColorFilter.tint(Color(0xFF75FF5D))
                )
                Text(
                    text = "上传视频",
                    color = Color(0xFF75FF5D),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(top = 3.dp, bottom = 7.dp),
                )
                // The limits in this hint are only displayed; nothing in this composable checks
                // the chosen file against them.
                Text(
                    text = "仅支持mp4格式\n大小小于100M\n时长小于1分钟的视频",
                    color = PickerButtonPalette.hintText,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                )
            }
        } else {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(videoState.value).build(),
                contentDescription = "",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(10.dp))
            )
        }
    }
    if (showDialog) {
        ChooseVideoBottomSheet(
            {
                showDialog = false
            },
            {
                // The result may be null and is forwarded before the sheet is hidden, so the
                // caller receives it in the same event.
                onVideoChoose(it)
                showDialog = false
            }
        )
    }
}

/**
 * onDismiss is wired to the sheet's dismiss request, such as an outside tap or a swipe down.
 * onResult goes straight to the picker, so hiding the sheet after a result is left to the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ChooseVideoBottomSheet(
    onDismiss: () -> Unit,
    onResult: (Uri?) -> Unit,
) {
    val shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
    val containerColor = Color.White
    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping half
    // expanded.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // An empty dragHandle removes the handle, and zero content insets mean any inset padding has
    // to come from the picker content itself.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = state,
        shape = shape,
        containerColor = containerColor,
        dragHandle = {},
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
        content = {
            MediaPickerSheet(
                onResult = onResult,
            ).run { Content() }
        },
    )
}

/**
 * Plays a single media item, with the library's lifecycle handling turned off and replaced by the
 * observer below. The autoPlay flag only toggles the player controller; playImmediate is the value
 * passed on as the library's autoPlay.
 */
@Composable
fun KmVideoPlayer(
    modifier: Modifier,
    repeatMode: RepeatMode = RepeatMode.ALL,
    videoPlayerMediaItem: VideoPlayerMediaItem,
    playImmediate: Boolean = true,
    onStart: (ExoPlayer) -> Unit = {},
    onEnd: (ExoPlayer) -> Unit = {},
    autoPlay: Boolean = false,
    mute: Boolean = false,
) {
    // 收到 onPause会回调 pause
    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)
    // Holds the ExoPlayer most recently handed over by playerInstance; both the lifecycle observer
    // and the dispose block act on it.
    var player: ExoPlayer? by remember { mutableStateOf<ExoPlayer?>(null) }
    // Records whether playback was running at the last ON_PAUSE. Because it starts true, a resume
    // that comes before any pause calls play on whatever player is held.
    var shouldPlay by remember { mutableStateOf(true) }
    // The key is a constant, so the observer is registered once when this composable enters
    // composition and removed only when it leaves.
    DisposableEffect(key1 = "banner_video") {
        // 执行初始化逻辑
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    // Read before pausing, because isPlaying is false after pause. For example, a
                    // video the user had paused gives false here and stays paused on resume.
                    shouldPlay = player?.isPlaying == true
                    player?.pause()
                }

                Lifecycle.Event.ON_RESUME -> {
                    if (shouldPlay) {
                        player?.play()
                    }
                }

                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // 执行清理逻辑
            lifecycleOwner.lifecycle.removeObserver(observer)
            // Copy the player before launching, so the coroutine releases the instance that was
            // current at dispose time. The app's main scope runs it: this composable's own scope
            // is cancelled in the same disposal, before the coroutine could start.
            val currentPlayer = player
            AppScopes.main.launch {
                // 切换到主线程执行ui变更
                currentPlayer?.pause()
                // After release the instance cannot be played again, which is why playerInstance
                // stores each new player instead of reusing an old one.
                currentPlayer?.stop()
                currentPlayer?.release()
            }
        }
    }
    // A one-element list that is rebuilt on every recomposition, so the player always receives
    // exactly this item.
    val mediaItems = listOf(videoPlayerMediaItem)
    // handleLifecycle is false so that only the observer above pauses and resumes playback.
    // playerInstance releases any previously held player before storing the new one, so at most
    // one instance is kept.
    VideoPlayer(
        modifier = modifier,
        mediaItems = mediaItems,
        handleLifecycle = false,
        autoPlay = playImmediate,
        usePlayerController = autoPlay,
        // 完全禁用控制栏逻辑处理
        controllerConfig = VideoPlayerControllerConfig(
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            1000,
            false,
        ),
        repeatMode = repeatMode,
        volume = if (mute) {
            // Mute is done through volume 0 rather than by removing audio; 1 is full volume.
            0f
        } else {
            1f
        },
        playerInstance = {
            val exoPlayer = this
            player?.release()
            player = exoPlayer
            exoPlayer.playWhenReady = true
            exoPlayer.addListener(object : Player.Listener {
                // Called on every state change. READY can recur, for example after rebuffering or
                // a seek, so onStart may run more than once for one video.
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    if (playbackState == Player.STATE_READY) {
                        onStart(exoPlayer)
                    }
                    // onEnd runs only if playback actually finishes; a repeating mode such as the
                    // default ALL loops instead of ending.
                    if (playbackState == Player.STATE_ENDED) {
                        onEnd(exoPlayer)
                    }
                }
            })
        },
    )
}

/**
 * Draws a weighted, outlined button inside the given row. A tap runs the permission check and,
 * once nothing is denied, launches video capture into the cached file.
 */
@Composable
fun TakePictureButton(
    rowScope: RowScope,
    onResult: (Uri?) -> Unit,
) {
    val context = LocalContext.current
    // Remembered for the life of this composable, so every capture writes to the same
    // take_video.mp4 and each success reports the same Uri, overwriting the previous recording.
    // The authority must match a FileProvider declared for the app, or getUriForFile throws.
    val uri = remember {
        val videoPath = File(PictureUtils.getPictureCachePath("take_video.mp4"))
        // The file is created up front so the capture target already exists; mkdirs first covers a
        // missing cache directory.
        if (!videoPath.exists()) {
            videoPath.parentFile?.mkdirs()
            videoPath.createNewFile()
        }
        FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            videoPath
        )
    }
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.CaptureVideo(),
        onResult = {
            if (it) {
                // CaptureVideo reports true only when a video was saved, so a cancelled or failed
                // recording calls nothing back.
                onResult.invoke(uri)
            }
        }
    )
    val permissions = cameraPermissions
    var showPermissionDialog by remember { mutableStateOf(false) }
    // Cleared and refilled on each check, so the dialog lists only the permissions denied by the
    // latest request.
    val deniedPermissions = remember { ArrayList<String>() }
    // The returned function starts the check and is called from both the button and the dialog.
    // The callback receives the denied list, which is empty when every permission was granted.
    val permissionRequestResult = checkAndRequestPermission(permissions) { deniedList ->
        deniedPermissions.clear()
        deniedPermissions.addAll(deniedList)
        if (deniedList.isEmpty()) {
            launcher.launch(uri)
        } else {
            showPermissionDialog = true
        }
    }
    if (showPermissionDialog) {
        // "fp": whether the permission request is shown for the first time
        val isFirstRequest = MmkvStore.mmkv.getBoolean("fp", true)
        // Read here during composition because the confirm lambda is not composable and cannot
        // read LocalContext itself.
        val dialogContext = LocalContext.current
        PermissionDialog(
            deniedPermissions,
            isFirstRequest,
            {
                showPermissionDialog = false
                // The fp flag is only read in this composable, never written here, so this branch
                // depends on whatever code updates it.
                if (isFirstRequest) {
                    permissionRequestResult()
                } else {
                    dialogContext.gotoPermissionSetting()
                }
            },
            {
                showPermissionDialog = false
            },
        )
    }
    Box(
        contentAlignment = Alignment.TopCenter,
        modifier = with(rowScope) {
            // with(rowScope) brings RowScope into scope so weight can be applied, letting the
            // button share the row's free width with other weighted children.
            Modifier
                .throttleClick("数字人-底部-拍摄") {
                    permissionRequestResult()
                }
                .weight(1f)
        }
            .border(
                width = 1.dp,
                color = Color(0x1A000000),
                shape = RoundedCornerShape(50)
            )
            .padding(vertical = 12.dp)
    ) {
        Text(
            text = "直接拍摄",
            color = PickerButtonPalette.buttonText,
            fontSize = 18.sp,
            fontWeight = FontWeight.W400,
            modifier = Modifier.padding(top = 4.dp)
        )
    }
}
