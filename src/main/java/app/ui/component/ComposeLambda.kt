/*
 * Runs one of five bodies from a single function object, chosen by kind, with up to four captured
 * values cast to the types that body expects. Kind 0 draws two images split at a divider, kind 1
 * ties a video player to a lifecycle, kind 2 checks inputs and launches a drawing task, kind 3
 * fills a lazy list with tag rows, and any other kind fills the result sheet. Callers must pass
 * the captures in the order their kind casts them, or the cast fails at runtime.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import ai.photo.ui.AiPhotoScreen
import app.util2.ToastUtil
import app.task.TaskType
import history.BottomSheetState
import app.vip.buy.IndexedItemAccessor
import app.ui.lazy.WordTagLambda
import app.model.ImageMode
import app.resultscreen.ComparisonItem
import app.resultscreen.DescriptionItem
import app.resultscreen.ImageItem
import app.resultscreen.ResultTipsItem
import app.resultscreen.VideoPreviewItem
import app.task.TaskLauncher
import com.brirarix.picture.core.page.ai.photo.AiPhotoViewModel
import com.brirarix.picture.ui.widget.KmVideoOnDispose
import kotlinx.coroutines.CoroutineScope

/**
 * Shared one-argument lambda bodies; [kind] selects which body runs.
 */
class ComposeLambda(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * p1 is a DrawScope, a callback or a LazyListScope, depending on kind. Kind 1 ignores p1. It
     * is the only kind that returns its own object; every other kind falls through to return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Background image in full, foreground image only right of the divider
                p1 as DrawScope
                // This is the pixel x of the divider's centre: its offset plus half its width. For
                // example, offset 100 and width 8 give a clip edge at 104. Integer division drops
                // an odd half pixel.
                val xFraction =
                    (captured3 as MutableState<IntOffset>).value.x + (captured4 as MutableIntState).intValue / 2
                val backgroundImage = captured1 as ImageBitmap
                val foregroundImage = captured2 as ImageBitmap
                val w = p1.size.width
                val h = p1.size.height

                // The background is drawn over the whole canvas first, so everything left of the
                // divider shows it unchanged.
                p1.drawCenterCropImage(backgroundImage, p1.size)

                // Intersect keeps only the band from the divider to the right edge. The clip
                // applies only to the foreground draw inside the block.
                p1.clipRect(
                    left = xFraction.toFloat(),
                    top = 0f,
                    right = w,
                    bottom = h,
                    clipOp = ClipOp.Intersect
                ) {
                    p1.drawCenterCropImage(foregroundImage, p1.size)
                }

            }

            1 -> {
                // Ties the video player to the owner's lifecycle
                val state = captured1 as State<*>
                val flag = captured3 as MutableState<*>
                val view = captured2 as CoroutineScope
                val isHidden = captured4 as MutableState<*>
                // Pauses on ON_PAUSE, remembering in isHidden whether the video was playing, and
                // plays again on ON_RESUME only then (as KmVideoPlayer's banner observer).
                val lifecycleObserver = LifecycleEventObserver { _, event ->
                    val player = flag.value as ExoPlayer?
                    when (event) {
                        // The player is read from flag at each event rather than once, so a player
                        // stored after this observer was added is still handled. A null player
                        // counts as not playing, so the next ON_RESUME does nothing.
                        Lifecycle.Event.ON_PAUSE -> {
                            (isHidden as MutableState<Boolean>).value = player?.isPlaying == true
                            player?.pause()
                        }
                        // Only a stored true resumes playback. Every other event, including
                        // ON_STOP and ON_DESTROY, changes nothing.
                        Lifecycle.Event.ON_RESUME -> if (isHidden.value == true) player?.play()
                        else -> {}
                    }
                }
                val owner = state.value as LifecycleOwner
                val lifecycle = owner.lifecycle
                // The observer is registered on the lifecycle of the owner that state holds at
                // this moment. A later change of owner does not move it.
                lifecycle.addObserver(lifecycleObserver)
                // The lifecycle, the observer and the player state are handed to the returned
                // object.
                return KmVideoOnDispose(lifecycle, lifecycleObserver, flag)
            }

            2 -> {
                // Checks the inputs of the current page and starts the drawing task
                val onTaskCreateCallback = p1 as kotlin.jvm.functions.Function3<*, *, *, *>
                // The pager's current page picks the image mode, so the task follows whichever
                // page is shown when the callback runs.
                val currentPage = (captured3 as PagerState).currentPage
                val from = (captured4 as AiPhotoScreen).from
                val viewModel = captured1 as AiPhotoViewModel
                val context = captured2 as Context
                // imageModes is indexed by the page and styles by sizeIndex, so both must hold
                // entries at those indices.
                val imageMode =
                    viewModel.imageModes[currentPage]
                val imageUrl =
                    viewModel.imageSource.value
                val selectedStyle =
                    viewModel.styles[viewModel.sizeIndex.value]
                // Image-to-image only checks that a source URI exists. An empty imagePrompt still
                // starts a task, with imageType 2 and the URI as originUrl.
                if (imageMode == ImageMode.IMAGE_TO_IMAGE) {
                    val uri = viewModel.imageUri.value
                    val imageUrlString = uri?.toString()
                    // A missing URI shows a toast and starts nothing.
                    if (imageUrlString == null) {
                        ToastUtil.show("请检查图片和文字是否都填写完毕")
                    } else {
                        val prompt: String = viewModel.imagePrompt.value
                        // A fresh random id is made per call, so two taps start two separate
                        // tasks.
                        val taskId = java.util.UUID.randomUUID().toString()
                        // In both branches, the size entry takes imageSource's value and the style
                        // entry takes the style chosen by sizeIndex.
                        TaskLauncher.createTask(
                            context = context,
                            taskId = taskId,
                            taskType = TaskType.AIHUITU,
                            originUrl = imageUrlString,
                            details = mapOf(
                                "prompt" to prompt,
                                "imageType" to 2,
                                "size" to imageUrl.value,
                                "style" to selectedStyle.style
                            ),
                            from = from,
                            onTaskCreateCallback = onTaskCreateCallback
                        )
                    }
                } else {
                    val prompt = viewModel.textPrompt.value
                    // Text-to-image needs a non-empty text prompt; an empty one shows the same
                    // toast. There is no source image, so originUrl is empty and imageType is 1.
                    if (prompt.isEmpty()) {
                        ToastUtil.show("请检查图片和文字是否都填写完毕")
                    } else {
                        val taskId = java.util.UUID.randomUUID().toString()
                        TaskLauncher.createTask(
                            context = context,
                            taskId = taskId,
                            taskType = TaskType.AIHUITU,
                            originUrl = "",
                            details = mapOf(
                                "prompt" to prompt,
                                "imageType" to 1,
                                "size" to imageUrl.value,
                                "style" to selectedStyle.style
                            ),
                            from = from,
                            onTaskCreateCallback = onTaskCreateCallback
                        )
                    }
                }
            }

            3 -> {
                // One row item per list entry
                p1 as LazyListScope
                // An empty list adds no rows.
                val list = captured1 as List<*>
                val size = list.size
                // This is given as the contentType argument of items, built from the list and 13.
                val itemLambda = IndexedItemAccessor(list, 13)
                val pagerState = captured2 as PagerState
                val coroutineScope = captured3 as CoroutineScope
                val lazyListState = captured4 as LazyListState
                // The key is null, so rows are keyed by position. Each row gets the pager, the
                // scope and the list state along with its index.
                p1.items(size, null, itemLambda) { index ->
                    WordTagLambda(list, pagerState, coroutineScope, lazyListState, index)
                }
            }

            else -> {
                // Preview, description and extra items of the result sheet
                p1 as LazyListScope
                // Any kind outside 0 to 3 lands here, negative kinds included.
                val state = captured1 as BottomSheetState
                // The branches are checked in order, so a video task type wins over count and
                // exactly one preview item is added.
                when {
                    state.taskType().isVideo -> {
                        val title = state.resultVideoUrl()
                        val isHidden = captured3 as MutableState<*>
                        val isSoundEnabled = captured4 as MutableState<*>
                        val context = captured2 as Context
                        p1.item {
                            VideoPreviewItem(
                                videoUrl = title,
                                context = context,
                                isHidden = isHidden,
                                isSoundEnabled = isSoundEnabled
                            )
                        }
                    }

                    // A count of zero or less falls through to the single-image item.
                    state.imgCount > 0 -> {
                        p1.item {
                            ComparisonItem(bottomSheet = state)
                        }
                    }

                    else -> {
                        p1.item {
                            ImageItem(bottomSheet = state)
                        }
                    }
                }
                val prompt = state.prompt
                // The description row is added only when the prompt is neither null nor empty.
                if (!(prompt.isNullOrEmpty())) {
                    p1.item {
                        DescriptionItem(state)
                    }
                }
                // The tips row comes last, after the preview and the description, and only for
                // these two task types.
                if (state.taskType() == TaskType.ZHAOPIANDONG || state.taskType() == TaskType.IMAGE_HUG) {
                    p1.item { with(ResultTipsItem.resultTipsItem) { Content() } }
                }
            }
        }
        return Unit
    }
}
