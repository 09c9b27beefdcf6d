/*
 * Builds the permission dialog and three lists of runtime permissions chosen by Android version.
 * The dialog only displays its inputs, and its two buttons report back through onConfirm and
 * onDismiss. Each list has three storage branches: API 33 (TIRAMISU) and up uses
 * READ_MEDIA_IMAGES, below API 29 (Q) asks for WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE,
 * and API 29 to 32 asks for READ_EXTERNAL_STORAGE alone. The lists are top-level vals, so the
 * version check runs once, when they are first initialised.
 */
package app.ui.widget

import android.Manifest
import android.os.Build
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.lazy.WordLibraryComposable
import java.util.ArrayList

/**
 * Back or outside-tap dismissal calls onDismiss, the same as the dismiss button. permanentlyDenied
 * goes to both the confirm button and the rationale text, so the two always agree. The slots are
 * the decompiled composable lambdas, run with the slot's composer.
 */
@Composable
fun PermissionDialog(
        denieds: ArrayList<String>,
        permanentlyDenied: Boolean,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit
) {
        // The title slot uses a shared lambda from PermissionLambdas that takes no arguments, so
        // the title is the same whatever is denied. Only the rationale text gets the denieds list.
        AlertDialog(
                onDismissRequest = { onDismiss.invoke() },
                confirmButton = { PermissionDialogButton(onConfirm, permanentlyDenied).invoke(currentComposer, 0) },
                dismissButton = { WordLibraryComposable(onDismiss, 1).invoke(currentComposer, 0) },
                title = { PermissionLambdas.permissionTitleLambda.invoke(currentComposer, 0) },
                text = { PermissionRationaleText(denieds, permanentlyDenied).invoke(currentComposer, 0) }
        )
}

/**
 * CAMERA comes first in every branch, followed by the storage permissions for that version. For
 * example, on API 30 this is [CAMERA, READ_EXTERNAL_STORAGE].
 */
val cameraPermissions =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayListOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                )
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                arrayListOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                )
        } else {
                arrayListOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        }

/**
 * This is the same storage set as cameraPermissions, without CAMERA. For example, on API 28 it is
 * [WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE].
 */
val mediaPermissions =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayListOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                arrayListOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
        } else {
                arrayListOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

/**
 * This is the storage set followed by RECORD_AUDIO, with no CAMERA. For example, on API 33 it is
 * [READ_MEDIA_IMAGES, RECORD_AUDIO].
 */
val recordPermissions =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayListOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.RECORD_AUDIO,
                )
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                arrayListOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                )
        } else {
                arrayListOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        }
