/*
 * Runs one follow-up action, picked by type, against the captured context. The actions are:
 * finishing the screen, recording a login_success event before finishing, returning the cache
 * directory, or showing a toast and starting login.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import bank.detect.BankRegistry
import app.util2.ToastUtil
import account.AccountManager
import app.image.ImageUtils
import app.util.ActivityUtil
import app.tracking2.EventType
import app.tracking2.TrackBean
import picture.util.MediaStoreWriter
import java.io.File

class LoginSuccessCallback(
    private val context: Context,
    private val type: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (type) {
            0 -> (context as Activity).finish()

            3 -> {
                val registry = BankRegistry

                // 登录成功埋点
                TrackBean.track(TrackBean(EventType.EVENT, "login_success", emptyMap()))

                // The safe call skips finishing when no Activity can be obtained from context,
                // unlike type 0, whose direct cast would throw.
                ActivityUtil.getActivity(context)?.finish()
            }

            1 -> {
                val config: Bitmap.Config = ImageUtils.hardwareConfig
                val cacheDir: File? = context.cacheDir
                // Throws IllegalStateException when the context has no cache directory. Otherwise
                // mkdirs creates the directory if it is missing, and the File is returned instead
                // of Unit.
                checkNotNull(cacheDir) { "cacheDir == null" }
                cacheDir.mkdirs()
                return cacheDir
            }

            2 -> {
                val config: Bitmap.Config = ImageUtils.hardwareConfig
                val cacheDir: File? = context.cacheDir
                checkNotNull(cacheDir) { "cacheDir == null" }
                cacheDir.mkdirs()
                return cacheDir
            }

            else -> {
                ToastUtil.show(3000, "请先登录完成实名验证后使用")

                AccountManager.startLogin(context)
            }
        }
        return Unit
    }
}
