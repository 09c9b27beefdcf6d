/*
 * Turns a crop result into one Uri for the callback: the cropped Uri when cropping succeeded,
 * otherwise a toast about the ratio when both aspect values are positive, else the original Uri if
 * present.
 */
package app.ui.widget

import android.net.Uri
import com.canhub.cropper.CropImageView
import app.util2.ToastUtil

class CropResultHandler(
    private val aspectWidth: Int,
    private val aspectHeight: Int,
    private val callback: (Uri) -> Unit
) : (CropImageView.CropResult) -> Unit {

    override fun invoke(result: CropImageView.CropResult) {
        // The cropped image only counts when cropping finished without an error
        val r = if (result.error == null) result.uriContent else null
        if (r != null) {
            callback(r)
        } else if (aspectWidth > 0 && aspectHeight > 0) {
            ToastUtil.show("为获得更好的效果，请先将图片裁剪为宽高比${aspectWidth}：${aspectHeight}的图片，谢谢")
        } else {
            result.originalUri?.let { callback(it) }
        }
    }
}
