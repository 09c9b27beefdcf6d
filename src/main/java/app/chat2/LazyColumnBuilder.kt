package app.chat2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import buy.BuyProductSection
import buy.BuyScreen
import app.ui.PayClickHandler
import com.brirarix.picture.core.data.buy.BuyViewModel
import com.brirarix.picture.vip.data.VipProduct
import app.ui.lazy.IndexLambda
import header.HeaderVideoType
import kotlinx.coroutines.CoroutineScope
import message.ChatMessageItem
import app.pay.PayType
import vipui.BuyHeader

/**
 * Constructor slots are reused per kind. Kind 0 builds the chat list, and any other value builds
 * the purchase screen. Each slot is cast to a different type per branch, so a mismatched argument
 * throws ClassCastException when invoked.
 */
class LazyColumnBuilder(private val bots: Any?, private val items: Any?, private val pagerState: Any?, private val viewModel: Any?, private val listState: Any?, private val stateHolder: Any?, private val kind: Int) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                val list = bots as List<*>
                val list2 = items as List<*>
                // The header is added only when at least one bot exists. Messages and the trailing
                // spacer are always added.
                if (list.isNotEmpty()) {
                    val lazyListState = listState as LazyListState
                    val expanded = stateHolder as MutableState<*>
                    val onSelect = pagerState as Function2<*, *, *>
                    val coroutineScope = viewModel as CoroutineScope
                    scope.item { ChatBotHeader(list, onSelect, coroutineScope, list2, lazyListState, expanded) }
                }
                // No key is given, so item identity follows position.
                scope.items(list2.size, contentType = IndexLambda(list2, 3)) { index -> ChatMessageItem(list2, index) }
                scope.item(content = SpacerItemComposable)
            }
            else -> {
                val header = bots as HeaderVideoType
                val screen = items as BuyScreen
                scope.item { BuyHeader(header, screen) }
                val buyViewModel = viewModel as BuyViewModel
                val product = listState as VipProduct
                val payType = stateHolder as PayType
                val selectedIndex = pagerState as MutableIntState
                scope.item { BuyProductSection(screen, selectedIndex, buyViewModel, product, payType) }
                scope.item(content = PayClickHandler.content)
            }
        }
    }
}
