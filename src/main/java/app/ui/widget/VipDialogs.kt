/*
 * Wraps VipDialogContent in a Compose Dialog and gives it a checkbox state. That state is
 * remembered above the visibility check, so it survives hiding and reshowing the dialog while the
 * caller stays composed. The in-dialog button and a system dismissal both report the current
 * checkbox value through the same onDismissRequest. VipErrorDialog is a fixed-argument entry point
 * onto VipBackgroundDialog, and VipDialogs.VipDialog is a Java-facing one.
 */
package app.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun VipBackgroundDialog(
    visible: Boolean,
    title: String,
    desc: String,
    textAlign: TextAlign = TextAlign.Unspecified,
    descriptionFontSize: TextUnit = 14.sp,
    showCloseHint: Boolean = true,
    onDismissRequest: (Boolean) -> Unit,
) {
    val checkedState = remember { mutableStateOf(false) }

    if (visible) {
        // remember keyed on the callback rebuilds this wrapper only when the callback changes. The
        // wrapper reads checkedState when it runs, so it reports the value at dismissal time, and
        // unlike the button path it leaves the state as it is.
        Dialog(
            onDismissRequest = remember(onDismissRequest) {
                {
                    onDismissRequest(checkedState.value)
                }
            },
            properties = DialogProperties()
        ) {
            VipDialogContent(
                showCloseHint = showCloseHint,
                title = title,
                description = desc,
                descriptionFontSize = descriptionFontSize,
                textAlign = textAlign,
                onDismissRequest = onDismissRequest,
                checkedState = checkedState
            )
        }
    }
}

@Composable
fun VipErrorDialog(
    title: String,
    description: String,
    onDismissRequest: (Boolean) -> Unit
) {
    // Always visible, so callers control display by whether they compose this at all; it also
    // shows a centered 24 sp description and adds SizeLayoutModifier to the checkbox row.
    VipBackgroundDialog(
        visible = true,
        title = "尊贵的VIP用户",
        desc = description,
        textAlign = TextAlign.Center,
        descriptionFontSize = 24.sp,
        showCloseHint = false,
        onDismissRequest = onDismissRequest
    )
}

/** The dialogs above under the names callers use; `VipDialogs.VipDialog` is [VipBackgroundDialog]. */
object VipDialogs {
    @JvmStatic
    @Composable
    @JvmName("VipDialog")
    fun VipDialog(
        visible: Boolean,
        title: String,
        desc: String,
        textAlign: TextAlign = TextAlign.Unspecified,
        descriptionFontSize: TextUnit = 14.sp,
        showCloseHint: Boolean = true,
        onDismissRequest: (Boolean) -> Unit,
    ) = VipBackgroundDialog(visible, title, desc, textAlign, descriptionFontSize, showCloseHint, onDismissRequest)
}
