/*
 * Builds the content of a bottom sheet for uploading a reference video, with a title, a format
 * hint, two example images and a row of two actions. The camera button and the album button both
 * deliver a Uri to the single onResult callback held by MediaPickerSheet. The album button does
 * not launch the picker directly. Its click goes through a throttled action together with a
 * permission requester, and pickAction is what finally opens the picker. The buildId boolean state
 * and the deniedPermissions list are shared by the permission callback, the dialog actions and the
 * click action, and buildId decides whether the permission dialog is composed.
 */
package app.ui.widget

import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.callback.PermissionResultCallback
import app.theme.ColorPalette
import app.theme.GradientPalette
import app.permission.rememberPermissionRequester
import app.me.settings.ClickableModifier
import app.me.settings.ThrottledAction
import app.storage.MmkvStore
import mediapicker.MediaPreview
import mediapicker.MatisseLauncherFactory
import mediapicker.PickerOptions
import github.leavesczy.matisse.MatisseContract

/**
 * Holds only the result callback. The camera path passes non-null Uris to it, and both album
 * launchers are built around it.
 */
class MediaPickerSheet(private val onResult: (Uri) -> Unit) {

    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(top = 36.dp, bottom = 18.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "上传视频参考",
                color = ColorPalette.textColor,
                fontSize = 18.sp
            )
            Text(
                text = "仅支持mp4格式, 大小小于10M",
                color = Color(0xFFC5C5C5),
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Padding before background gives a 36dp outer margin around the grey rounded panel,
            // and padding after it gives 24dp of inner vertical space.
            Box(
                modifier = Modifier
                    .padding(horizontal = 36.dp)
                    .background(Color(0xFFF6F6F6), RoundedCornerShape(10.dp))
                    .padding(vertical = 24.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The two example columns each take weight 1f, so they split the width left after
                // the 36dp insets and the 32dp gap equally.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 36.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(32.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // fillMaxWidth plus aspectRatio(1f) makes each example image a square as
                        // wide as its column, and Crop fills that square.
                        Image(
                            painter = painterResource(id = R.drawable.pic_zhenglian),
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f),
                            contentScale = ContentScale.Crop
                        )
                        Text(
                            text = "正脸拍摄",
                            color = ColorPalette.textColor,
                            fontSize = 16.sp
                        )
                    }
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.pic_mianbu),
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f),
                            contentScale = ContentScale.Crop
                        )
                        Text(
                            text = "面部遮挡",
                            color = ColorPalette.textColor,
                            fontSize = 16.sp
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(36.dp))
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The button gets this RowScope, and a null result is dropped instead of reaching
                // onResult.
                TakePictureButton(this, onResult = { it?.let(onResult) })

                val permissions = PermissionDialogs.mediaPermissions

                // Android 14 and later use the system picker, older versions use Matisse
                val pickAction: () -> Unit = if (Build.VERSION.SDK_INT >= 34) {
                    val launcher = rememberLauncherForActivityResult(
                        contract = ActivityResultContracts.PickVisualMedia(),
                        onResult = VideoPickCallback(onResult, 0)::invoke
                    )
                    // Wrapping the action in a lambda inside remember keyed on the launcher keeps
                    // pickAction the same object until the launcher changes.
                    remember(launcher) { PickVideoAction(launcher).let { action -> { action.invoke() } } }
                } else {
                    val launcher = rememberLauncherForActivityResult(
                        contract = MatisseContract(),
                        onResult = VideoPickCallback(onResult, 1)::invoke
                    )
                    // Preview and options are combined into a launcher factory, which is also a
                    // key for the remembered lambda below.
                    val preview = MediaPreview()
                    val options = PickerOptions
                    val launcherFactory = MatisseLauncherFactory(preview, options)
                    remember(launcher, launcherFactory) { LauncherAction(launcher, launcherFactory, 1).let { action -> { action.invoke() } } }
                }

                // When true, the permission dialog below is composed. The state is passed to the
                // result callback, both dialog actions and the click action, so each can change
                // whether the dialog shows.
                val buildId = remember { mutableStateOf(false) }
                // This is a plain remembered list rather than state, so adding to it does not
                // recompose by itself. The dialog reads it once buildId becomes true.
                val deniedPermissions = remember { ArrayList<String>() }
                val permissionsState = rememberPermissionRequester(
                    permissions,
                    PermissionResultCallback(2, deniedPermissions, pickAction, buildId)
                )
                if (buildId.value) {
                    // Read only while the dialog is shown. A missing "fp" entry defaults to true,
                    // so the dialog is then treated as first-time.
                    val isFirst = MmkvStore.mmkv.getBoolean("fp", true)
                    val context = LocalContext.current
                    // Keyed on isFirst, the requester and the context, so the confirm action is
                    // rebuilt when any of them changes.
                    val handleMenuSelect = remember(isFirst, permissionsState, context) {
                        PermissionRequestAction(isFirst, permissionsState, context, buildId)
                    }
                    // The dismiss action is remembered once with no keys and keeps the same
                    // buildId state.
                    val updateHasPermission = remember { StateResetAction(buildId, 0) }
                    PermissionDialogs.PermissionDialog(
                        permissions = deniedPermissions,
                        isFirstTime = isFirst,
                        onConfirm = handleMenuSelect,
                        onDismiss = updateHasPermission
                    )
                }
                // This is rebuilt on each recomposition of the row. It receives everything needed
                // to check permissions and then run pickAction.
                val checkPermissions =
                    ThrottledAction(permissionsState, deniedPermissions, permissions, pickAction, buildId, 1)
                // Background before padding makes the 12dp vertical padding fall inside the pill
                // shape, and weight(1f) lets the button fill the row space the camera button
                // leaves.
                Box(
                    modifier = Modifier
                        .composed { ClickableModifier("数字人-底部-相册", checkPermissions, 1)(this) }
                        .weight(1f)
                        .background(GradientPalette.primary, RoundedCornerShape(50))
                        .padding(vertical = 12.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Text(text = "相册导入", fontSize = 18.sp)
                }
            }
        }
    }
}
