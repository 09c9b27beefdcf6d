package app.ui.widget

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.storage.MmkvStore
import app.util.checkAndRequestPermission
import app.util.gotoPermissionSetting
import com.canhub.cropper.CropImageContract

/**
 * Returns the action that opens the system photo picker for one image. With [crop] the picked
 * image goes through the crop screen first ([width]:[height] fixed, -1 for a free ratio, see
 * [PickerConfigFactory.buildConfig]) and [onPicked] gets the cropped image; without it [onPicked]
 * gets the picked one. Picking nothing shows a toast and calls nothing.
 */
@Composable
fun rememberImagePicker(crop: Boolean, width: Int, height: Int, onPicked: (Uri) -> Unit): () -> Unit {
    val context = LocalContext.current
    val callback by rememberUpdatedState(onPicked)
    val onImage: (Uri) -> Unit = remember { { uri: Uri -> callback(uri) } }
    val onCropResult = CropResultHandler(width, height, onImage)
    val cropLauncher = rememberLauncherForActivityResult(CropImageContract()) { onCropResult(it) }
    val onPickResult = ImagePickCallback(if (crop) cropLauncher else null, width, height, context, onImage, 0)
    val pickLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
        onPickResult.invoke(uri)
    }
    @Suppress("UNCHECKED_CAST")
    return remember(pickLauncher) { PickImageAction(pickLauncher) as () -> Unit }
}

/**
 * Returns [action] guarded by the media (photo storage) permissions: when they are granted
 * [action] runs; when some are denied the permission dialog explains them. Its confirm button asks
 * again the first time (and records that it asked, key "fp"), later it opens the app's settings
 * page.
 */
@Composable
fun rememberMediaPermissionRequest(action: () -> Unit): () -> Unit {
    val current by rememberUpdatedState(action)
    var showDialog by remember { mutableStateOf(false) }
    val denied = remember { ArrayList<String>() }
    val request = checkAndRequestPermission(mediaPermissions) { deniedList ->
        denied.clear()
        denied.addAll(deniedList)
        if (deniedList.isEmpty()) current() else showDialog = true
    }
    if (showDialog) {
        val isFirstRequest = MmkvStore.mmkv.getBoolean("fp", true)
        val context = LocalContext.current
        PermissionDialog(
            denied,
            isFirstRequest,
            {
                showDialog = false
                if (isFirstRequest) {
                    MmkvStore.mmkv.putBoolean("fp", false)
                    request()
                } else {
                    context.gotoPermissionSetting()
                }
            },
            { showDialog = false }
        )
    }
    return request
}
