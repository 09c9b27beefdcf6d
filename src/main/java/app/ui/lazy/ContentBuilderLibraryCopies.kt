/*
 * Acts as a one-argument function whose job depends on kind. Kind 1 is called with a LazyGridScope
 * and registers one grid item per entry of the view model's media list, taking keys and content
 * types from ListIndexLambda and drawing each cell with MediaGridItem. Kind 2 is called with an
 * E.j_2 value and, depending on its subtype, returns either a copy that carries one of the stored
 * painters or the value unchanged. The constructors only fill the slots, and invoke reads them
 * according to kind.
 */
package app.ui.lazy

import app.tracking2.TrackBean
import app.buy.flow.BuyPopLauncher
import app.buy.page.BuyPageArgs
import app.pay.PopType
import app.matisse.ui.DispatchLambda
import app.matisse.ui.MatisseCallback
import app.matisse.ui.ReceiverInvoker
import app.data.MotionItem
import app.model.PhotoMotionType
import app.nav.Navigator
import app.option.EmotionOption
import app.entity.ContentType
import app.option.OptionItem
import app.option.ShotOption
import app.option.StyleOption
import ai.video.demo.AiVideoPage
import app.dress.DressScreen
import app.life.LifeScreen
import app.ptu.screen.PtuScreen
import app.bririvel.KouBoUploadScreen
import app.task.TaskLauncher
import app.task.TaskType
import app.ui.component.TemplateKeySelector
import app.ui.items.ListIndexLambda
import app.ui.option.optionItems
import app.util2.ToastUtil
import app.vip.buy.IndexedItemAccessor

import android.content.Context
import android.net.Uri

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.painter.Painter
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.brirarix.picture.core.data.AIVoiceType
import com.brirarix.picture.core.data.WordItem
import com.brirarix.picture.core.data.buy.BuyViewModel
import com.brirarix.picture.core.data.template.TemplateItem
import com.brirarix.picture.core.page.ai.video.AiVideoModel
import com.brirarix.picture.core.page.dress.DressViewModel
import com.brirarix.picture.core.page.life.LifeViewModel
import com.brirarix.picture.core.page.motion.BelreRixViewModel
import com.brirarix.picture.core.page.ps.PtuViewModel
import com.brirarix.picture.core.page.shuziren.BririVelViewModel
import com.brirarix.picture.core.page.shuziren.KouBoUploadViewModel
import com.brirarix.picture.core.page.word.WordLibraryViewModel
import com.brirarix.picture.vip.data.UserVipInfo
import com.brirarix.picture.vip.data.VipProduct

import github.leavesczy.matisse.internal.logic.MatisseViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Decompiled copy of library internals R8 merged into [ContentBuilder], moved out of it: Matisse's
 * media grid (kind 1; its stand-in github/leavesczy/matisse provides its own) and Coil's
 * AsyncImagePainter state transform for placeholder, error and fallback painters (kind 2, R8
 * packages E and O; coil-compose provides it). Kept out of the build.
 */
class ContentBuilderLibraryCopies : (Any?) -> Any? {
    /**
     * The slots mean different things per kind: for 1 they hold the view model, the grid state and
     * the invoker; for 2 they hold three painters, each of which may be null.
     */
    val kind: Int; val first: Any?; val second: Any?; val third: Any?
    constructor(kind: Int, first: Any?, second: Any?, third: Any?) {
        this.kind = kind; this.first = first; this.second = second; this.third = third
    }
    /**
     * Sets kind 1 and stores model, state and invoker in first, second and third, the order the
     * kind 1 branch casts them.
     */
    constructor(model: MatisseViewModel, gridState: State<*>, callback: MatisseCallback, imageClassLoader: ReceiverInvoker) {
        kind = 1; first = model; second = gridState; third = imageClassLoader
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            1 -> {
                p1 as LazyGridScope
                val matisseViewModel = first as MatisseViewModel
                val captureStrategy = second as State<*>
                val invoker = third as ReceiverInvoker
                // only a null capture strategy is accepted here
                if (captureStrategy.value != null) {
                    // In this case the call ends before any item is added to the scope.
                    throw ClassCastException()
                }
                // The list is read once per call, so the count and both index lambdas below all
                // work on the same reference.
                val mediaList = matisseViewModel.d().b.c_3
                // Both ListIndexLambda kinds here, 0 and 1, are not 3, so each selector gets the
                // media item alone, without its index; a null span gives every item the grid's
                // default one-cell span.
                p1.items(
                    count = mediaList.size,
                    key = ListIndexLambda(ItemKeyAdapterLazy(3), mediaList, 0),
                    span = null,
                    contentType = ListIndexLambda(ItemKeyAdapterLazy(4), mediaList, 1),
                    itemContent = { index ->
                        MediaGridItem(mediaList, matisseViewModel, invoker, index)
                    }
                )
                // Items are added through the scope as a side effect; the return value carries
                // nothing.
                return Unit
            }
            2 -> {
                // Example: an E.h state with first set to null comes back as the same object; with
                // first non-null, a new E.h holding that painter is returned.
                val painterState = p1 as E.j_2
                return if (painterState is E.h) {
                    val indicatorPainter = first as Painter?
                    if (indicatorPainter != null) E.h(indicatorPainter) else painterState
                } else if (painterState is E.g_2) {
                    // An E.g_2 whose b.c is an O.i takes the second painter, and any other E.g_2
                    // takes the third; both copies keep painterState.b.
                    if (painterState.b.c is O.i) {
                        val indicatorContent = second as Painter?
                        if (indicatorContent != null) E.g_2(indicatorContent, painterState.b) else painterState
                    } else {
                        val fallbackPainter = third as Painter?
                        if (fallbackPainter != null) E.g_2(fallbackPainter, painterState.b) else painterState
                    }
                } else {
                    // Any other subtype passes through unchanged, whatever painters are stored.
                    painterState
                }

            }
        }
        // Reached only by kinds other than 1 and 2, because both of those branches return earlier;
        // such a kind does nothing.
        return Unit
    }
}
