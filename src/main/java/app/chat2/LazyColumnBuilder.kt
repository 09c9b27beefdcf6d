/*
 * Fills a lazy list in one of two layouts chosen by kind, reusing seven untyped constructor slots
 * whose meaning depends on that kind. Kind 0 builds the chat list: a conversation header item only
 * when bots is non-empty, one row per session, then a trailing spacer. Any other kind builds the
 * purchase screen: a header, a product item, then the pay handler item. Each slot is cast where it
 * is used, so a mismatched argument throws ClassCastException while the list is built.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import buy.BuyProductItem
import buy.BuyScreen
import buy.PayClickHandler
import com.brirarix.picture.core.data.buy.BuyViewModel
import com.brirarix.picture.vip.data.VipProduct
import app.vip.buy.IndexedItemAccessor
import header.HeaderVideoType
import kotlinx.coroutines.CoroutineScope
import chat.ChatSession
import app.pay.PayType
import app.ui.ComposeSwitchLambda
import androidx.compose.runtime.currentComposer

class LazyColumnBuilder(private val bots: Any?, private val items: Any?, private val pagerState: Any?, private val viewModel: Any?, private val listState: Any?, private val stateHolder: Any?, private val kind: Int) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                val list = bots as List<*>
                val list2 = items as List<*>
                if (list.isNotEmpty()) {
                    val lazyListState = listState as LazyListState
                    val expanded = stateHolder as MutableState<*>
                    // In this layout, pagerState carries the select callback and viewModel carries
                    // the coroutine scope, whatever their names suggest.
                    val onSelect = pagerState as Function2<*, *, *>
                    val coroutineScope = viewModel as CoroutineScope
                    scope.item { ConversationItemLambda(list as List<String>, onSelect as (String, Boolean) -> Unit, coroutineScope, list2, lazyListState, expanded as MutableState<Boolean>)() }
                }
                // One row per element of items; each element must be a ChatSession, and the
                // content type comes from IndexedItemAccessor over the same list.
                scope.items(list2.size, contentType = IndexedItemAccessor(list2, 3)) { index -> ChatListItem(list2[index] as ChatSession) }
                scope.item(content = SpacerItemComposable)
            }
            else -> {
                val header = bots as HeaderVideoType
                val screen = items as BuyScreen
                scope.item { ComposeSwitchLambda(header, screen, 7)(this, currentComposer, 0) }
                val buyViewModel = viewModel as BuyViewModel
                val product = listState as VipProduct
                val payType = stateHolder as PayType
                // Here pagerState holds the selected-index state for the product item.
                val selectedIndex = pagerState as MutableIntState
                scope.item { BuyProductItem(screen, selectedIndex, buyViewModel, product, payType) }
                scope.item(content = PayClickHandler.content)
            }
        }
    }
}
