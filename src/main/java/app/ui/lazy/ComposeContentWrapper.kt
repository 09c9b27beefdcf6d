/*
 * Wraps one deferred call to a composable so it can be run again with a new changed mask. A
 * wrapper is built with its arguments in generic slots. When invoke receives a Composer as its
 * first argument, it casts the slots back and calls the chosen composable. Mode 4 calls the pager
 * content of an AiPhotoScreen, mode 5 calls buyTypeView, and any other value calls ScaffoldContent
 * of a LifeScreen. The second invoke argument is never read, and every call returns Unit.
 */
package app.ui.lazy

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import app.compat.ComposeBridges.updateChangedFlags
import androidx.compose.ui.Modifier
import com.brirarix.picture.vip.data.VipProduct
import app.pay.PayType
import ai.photo.ui.AiPhotoScreen
import app.life.LifeScreen
import app.model.ImageMode
import app.model.PhotoMotionType
import buy.buyTypeView

/**
 * Compose 重组回调，按 mode 以新的 changed 标志重新调用对应组件
 */
class ComposeContentWrapper : (Any?, Any?) -> Any? {
    // Modes 0-3 (Matisse's picker screen, top bar and grid cells) are Matisse internals R8 merged
    // in here; they are in ComposeContentWrapperLibraryCopies.kt.
    val mode: Int
    val first: Any?
    val second: Any?
    val target: Any?
    val third: Any?
    val flags: Int

    /**
     * Fills the slots for mode 5 only: the modifier, product and pay type go to first, second and
     * third, and the selection callback goes to target.
     */
    constructor(
        modifier: Modifier,
        product: VipProduct,
        payType: PayType,
        onSelect: (Any?) -> Any?,
        flags: Int
    ) {
        mode = 5
        first = modifier
        second = product
        third = payType
        target = onSelect
        this.flags = flags
    }

    /**
     * This general form serves every mode. For mode 5 the slots must follow the layout that its
     * dedicated constructor uses.
     */
    constructor(target: Any?, first: Any?, second: Any?, third: Any?, flags: Int, mode: Int) {
        this.mode = mode
        this.target = target
        this.first = first
        this.second = second
        this.third = third
        this.flags = flags
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        when (mode) {
            4 -> {
                // Bit 0 is set on the stored flags before updateChangedFlags, so the call gets a
                // changed mask derived from the captured one; modes 4 and 5 and the fallback all
                // do this the same way.
                val changed = updateChangedFlags(flags or 1)
                val items = second as List<*>
                val pagerState = third as PagerState
                runComposable(composer, changed) { (target as AiPhotoScreen).pagerContent(first as Modifier, items as List<ImageMode>, pagerState) }
            }
            5 -> {
                val changed = updateChangedFlags(flags or 1)
                val payType = third as PayType
                val onSelect = target as (PayType) -> Unit
                runComposable(composer, changed) { buyTypeView(first as Modifier, second as VipProduct, payType, onSelect) }
            }
            else -> {
                val changed = updateChangedFlags(flags or 1)
                val items = second as List<*>
                val pagerState = third as PagerState
                runComposable(composer, changed) { (target as LifeScreen).ScaffoldContent(first as Modifier, items as List<PhotoMotionType>, pagerState) }
            }
        }
        return Unit
    }
}
