package app.size

import androidx.compose.runtime.MutableState

/**
 * The answer of the media-permission request in front of an image picker (图片说话's add-image
 * button, kind 2): the denied permissions go into [missing]; when none was denied the picker
 * ([launchPicker]) opens, else the permission dialog shows ([showDialog]).
 */
class ImagePickerLambda(
    private val kind: Int,
    private val missing: ArrayList<String>,
    private val launchPicker: Function0<*>,
    private val showDialog: MutableState<Boolean>,
) : (Map<String, Boolean>) -> Unit {
    override fun invoke(result: Map<String, Boolean>) {
        missing.clear()
        missing.addAll(result.filterValues { !it }.keys)
        if (missing.isEmpty()) launchPicker() else showDialog.value = true
    }
}
