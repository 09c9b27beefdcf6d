package app.ui.widget

import androidx.compose.runtime.Composer
import app.ui.component.LazyRowItemContent
import com.brirarix.picture.vip.data.VipProduct

/**
 * The item lambda of the VIP price row (LazyRowContent mode 2): the product at the index, framed
 * while it is [selectedIndex]; a tap hands the index to [onSelect].
 */
class StyleGridContent(
    private val products: List<VipProduct>,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit,
    private val kind: Int,
) : (Any?, Int, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) =
        LazyRowItemContent(selectedIndex, kind, products, onSelect).invoke(scope, index, composer, changed)
}
