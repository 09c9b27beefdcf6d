/*
 * Acts as several bound one-argument function references, using kind to choose the action and
 * casting receiver and envelope to match it. Some kinds change picker view-model state. Others
 * hand a media item to the activity or open the video viewer. Kind 6 starts an image source for
 * CropImageActivity. Kinds 2 and 4 make the same call, and any unlisted kind passes the argument
 * as a Throwable to c.
 */
package app.matisse.ui

import android.content.Intent
import app.collection.Lists
import app.media.BucketItem
import app.media.PickerTopBarState
import com.canhub.cropper.CropImageActivity
import github.leavesczy.matisse.internal.MatisseActivity
import github.leavesczy.matisse.internal.MatisseVideoViewActivity
import github.leavesczy.matisse.internal.logic.MatisseViewModel
import java.io.File
import kotlin.jvm.internal.FunctionReferenceImpl
import mediapicker.MediaResource as MediaItem

class ReceiverInvoker(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(envelope: Any?): Any? = when (kind) {
        5 -> {
            val t = envelope as BucketItem
            val viewModel = receiver as MatisseViewModel
            // Picking the bucket that is already selected does nothing. Otherwise the top bar
            // title becomes the bucket's name, then the selection state is copied with the new
            // bucket.
            if (viewModel.d().selectedBucket != t) {
                val g = viewModel.g
                g.value = (g.value as PickerTopBarState).copy(title = t.name)
                viewModel.f.value = viewModel.d().copy(selectedBucket = t)
            }
            Unit
        }
        3 -> {
            val t = envelope as MediaItem
            val viewModel = receiver as MatisseViewModel
            viewModel.h(t, viewModel.d().selectedBucket.resources)
            Unit
        }
        0 -> {
            val t = envelope as MediaItem
            (receiver as MatisseActivity).p(Lists.of(t))
            Unit
        }
        1 -> {
            val t = envelope as MediaItem
            val activity = receiver as MatisseActivity
            val intent = Intent(activity, MatisseVideoViewActivity::class.java)
            // The extra is keyed by the item class's simple name, which is the key
            // VideoViewProvider kind 0 reads back.
            intent.putExtra(MediaItem::class.java.simpleName, t)
            activity.startActivity(intent)
            Unit
        }
        4 -> {
            val t = envelope as MediaItem
            MatisseViewModel.b(receiver as MatisseViewModel, t)
            Unit
        }
        2 -> {
            val t = envelope as MediaItem
            MatisseViewModel.b(receiver as MatisseViewModel, t)
            Unit
        }
        6 -> {
            val source = envelope as c1.s_2
            val activity = receiver as CropImageActivity
            when (source.ordinal) {
                0 -> {
                    val file = File.createTempFile("tmp_image_file", ".png", activity.getCacheDir())
                    file.createNewFile()
                    file.deleteOnExit()
                    val uri = I0.b.o(activity, file)
                    activity.e = uri
                    activity.g.launch(uri)
                }
                1 -> activity.f.launch("image/*")
            }
            Unit
        }
        else -> {
            (receiver as l5.d0_2).c(envelope as Throwable)
            Unit
        }
    }
}
