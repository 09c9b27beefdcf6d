/*
 * Runs one of two actions chosen by caseIndex. Case 1 passes payload, as a MediaResource, to
 * target, a MediaAction, and returns Unit. Case 3 decodes target, an ImageRequest, into a drawable
 * with ImageDecoder, handing decoderRef, the request and payload to an ImageDecoderListener. When
 * rewriteAnimated is set and the data starts with either GifMagic signature, the source is wrapped
 * before decoding. Any other caseIndex does nothing and returns Unit.
 */
package app.ui.lazy

import user.UserComponents
import app.task.dispatchAction
import account.AccountTask
import alert.PagAlertView
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.ImageDecoder
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.viewModelScope
import chat.ChatSessionTask
import chat.ChatSessions
import com.brirarix.picture.core.home.tab.chat.ChatViewModel
import com.brirarix.picture.core.page.ai.photo.AiPhotoViewModel
import com.brirarix.picture.core.page.guide.GuideViewModel
import com.brirarix.picture.core.page.word.WordLibraryActivity
import com.brirarix.picture.core.page.word.WordLibraryViewModel
import com.brirarix.picture.core.vip.VipBuyViewModel
import com.brirarix.picture.login.LoginViewModel
import guidedata.GuideQuestion
import guidedata.GuideStep
import image.BufferedDecodeSource
import image.GifMagic
import image.ImageDecoderListener
import image.ImageRequest
import image.RewritingSource
import kotlin.jvm.internal.C_2
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.launch
import app.task.TaskLauncher
import login.LoginTask
import media.MediaAction
import okio.buffer
import photo.PhotoTexts
import report.ReportEvent
import mediapicker.MediaResource
import routes.Routes
import app.scope.AppScopes
import selection.SelectableItem
import app.navigation.ChatSession
import app.task.TaskType
import app.util2.ToastUtil as Toasts
import vipbuy.VipBuyAction

/**
 * Decompiled copy of Matisse's preview video click (case 1; its stand-in github/leavesczy/matisse
 * provides its own) and of Coil's animated-image decoder (coil-gif `AnimatedImageDecoder.decode`: GIF
 * signature check, rewriting source, ImageDecoder call; R8 names image.*, C_2) R8 merged into
 * [TaskInvoker] as case 3, moved out of it; coil-gif provides its own. Kept out of the build.
 */
class TaskInvokerLibraryCopies(
    private val target: Any?,
    private val payload: Any?,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            // The action's own result is dropped, so this case always yields Unit.
            1 -> {
                (target as MediaAction).invoke(payload as MediaResource)
                Unit
            }
            3 -> {
                val cont = payload as C_2
                // Closed in the finally block only if it holds a decoder by then.
                val decoderRef = Ref.ObjectRef<ImageDecoder?>()
                val request = target as ImageRequest
                val fetchSource = request.source
                // Starts as the fetched source and is replaced only in the signature branch.
                // Whichever one is used gets closed in the finally block.
                var decodeSource = fetchSource
                if (request.rewriteAnimated) {
                    // Read only to test the leading bytes. Okio's rangeEquals compares them
                    // without consuming them, and the wrapper below calls source() again.
                    val source = fetchSource.source()
                    // A match at offset 0 on either signature selects the rewrite. Data starting
                    // with GifMagic.secondary alone is enough.
                    if (source.rangeEquals(0L, GifMagic.primary) ||
                        source.rangeEquals(0L, GifMagic.secondary)
                    ) {
                        val replacement = PagAlertView(request.options.context, 2)
                        decodeSource = BufferedDecodeSource(
                            RewritingSource(fetchSource.source()).buffer(),
                            replacement,
                            null
                        )
                    }
                }
                try {
                    // The decoded drawable is returned, but the finally block runs first, also
                    // when decoding throws.
                    return ImageDecoder.decodeDrawable(
                        request.toDecoderSource(decodeSource),
                        ImageDecoderListener(decoderRef, request, cont)
                    )
                } finally {
                    // The decoder is closed before the source it read from.
                    decoderRef.element?.close()
                    decodeSource.close()
                }
            }
        }
        // Reached after case 1 and for every caseIndex other than 1 and 3.
        return Unit
    }
}
