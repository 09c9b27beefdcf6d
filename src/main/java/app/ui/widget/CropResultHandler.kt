package app.ui.widget

import android.net.Uri
import crop.MediaPickLauncher
import app.util2.ToastUtil

class CropResultHandler(
    private val aspectWidth: Int,
    private val aspectHeight: Int,
    private val callback: (Uri) -> Unit
) : (MediaPickLauncher.PickResult) -> Unit {

    override fun invoke(result: MediaPickLauncher.PickResult) {
        // The cropped image only counts when cropping finished without an error
        val r = if (result.error == null) result.cropped else null
        // Without a usable crop, a set aspect ratio blocks the result with a toast; with no ratio
        // set, the uncropped original is passed on instead.
        if (r != null) {
            callback(r)
        } else if (aspectWidth > 0 && aspectHeight > 0) {
            ToastUtil.show("为获得更好的效果，请先将图片裁剪为宽高比${aspectWidth}：${aspectHeight}的图片，谢谢")
        } else {
            result.original?.let { callback(it) }
        }
    }
}
