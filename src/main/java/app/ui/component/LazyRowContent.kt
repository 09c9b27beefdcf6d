/*
 * Adds one lazy-list item per list element to a LazyListScope, where the mode decides where the
 * list comes from and which item-content class draws each index. The constructor fixes mode, data,
 * content and selectedIndex. invoke then casts data and content to the types that mode expects,
 * wraps the item-content object in a composable lambda and registers it with scope.items. Modes 0
 * and 1 read data as a plain List, mode 2 takes filteredProducts from a UserVipInfo, and any other
 * mode reads a SnapshotStateList paired with a SimpleDemoWithListViewModel.
 */
package app.ui.component

import app.ui.lazy.unchecked
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.brirarix.picture.core.page.simple.SimpleDemoWithListViewModel
import com.brirarix.picture.vip.data.UserVipInfo

import app.ui.widget.StyleGridContent

import app.vip.buy.IndexedItemAccessor
import app.compose.screens.ListItemAccessor

/**
 * LazyRow content that adds one item per element of [data]; [mode] selects how the
 * data and the item content are interpreted.
 */
class LazyRowContent : Function1<LazyListScope, Unit> {
    val mode: Int
    val data: Any
    val content: Any?
    val selectedIndex: Int

    /**
     * General constructor: data and content must match the types invoke casts them to for this
     * mode, or invoke throws ClassCastException.
     */
    constructor(selectedIndex: Int, mode: Int, data: Any, content: Any?) {
        this.mode = mode
        this.data = data
        this.selectedIndex = selectedIndex
        this.content = content
    }

    /**
     * Shortcut for mode 0. Generics are erased, so the callback's parameter type is not checked
     * when invoke casts it to take an Int; a mismatch only shows up when it is called.
     */
    constructor(list: List<*>, selectedIndex: Int , content: Function1<*, Unit>) {
        mode = 0
        data = list
        this.content = content
        this.selectedIndex = selectedIndex
    }

    /**
     * Each branch takes the item count from the list size read when invoke runs, so an empty list
     * registers no items.
     */
    override fun invoke(scope: LazyListScope) {
        when (mode) {
            0 -> {
                val list = data as List<*>
                val index = list.size
                val key = IndexedItemAccessor(list, 8)
                @Suppress("UNCHECKED_CAST")
                val items = content as Function1<Int, Unit>
                val composableLambdaInstance = androidx.compose.runtime.internal.composableLambdaInstance(
                    -1091073711,
                    true,
                    LazyRowItemContent(list, items, selectedIndex, 0)
                ) as @Composable LazyItemScope.(Int) -> Unit
                // Arguments follow items(count, key, contentType, itemContent). key is null, so
                // items are identified by position, and the IndexedItemAccessor fills the
                // contentType slot.
                scope.items(index, null, key, composableLambdaInstance)
            }
            1 -> {
                val list = data
                val index = (list as List<*>).size
                val key = IndexedItemAccessor(list, 4)
                val selectedIndex = selectedIndex
                @Suppress("UNCHECKED_CAST")
                val items = content as Function1<Int, Unit>
                val composableLambdaInstance = androidx.compose.runtime.internal.composableLambdaInstance(
                    -1091073711,
                    true,
                    LazyRowItemContent(selectedIndex, 1, list, items)
                ) as @Composable LazyItemScope.(Int) -> Unit
                scope.items(index, null, key, composableLambdaInstance)
            }
            2 -> {
                // Only filteredProducts is used from the UserVipInfo, and it also feeds the
                // accessor and StyleGridContent.
                val list = (data as UserVipInfo).filteredProducts
                val index = list.size
                val key = IndexedItemAccessor(list, 3)
                val selected = selectedIndex
                @Suppress("UNCHECKED_CAST")
                val items = content as Function1<Int, Unit>
                val composableLambdaInstance = androidx.compose.runtime.internal.composableLambdaInstance(
                    -1091073711,
                    true,
                    StyleGridContent(list, selected, items, 1)
                ) as @Composable LazyItemScope.(Int) -> Unit
                scope.items(index, null, key, composableLambdaInstance)
            }
            else -> {
                // Every mode other than 0, 1 or 2 lands here, so data must be a SnapshotStateList
                // and not merely a List.
                val list: SnapshotStateList<*> = data as SnapshotStateList<*>
                val index = list.size
                val key = ListItemAccessor(list, 4)
                // In this branch content is a view model object rather than a per-item callback.
                val viewModel = content as SimpleDemoWithListViewModel
                val composableLambdaInstance = androidx.compose.runtime.internal.composableLambdaInstance(
                    -1091073711,
                    true,
                    LazyRowItemContent(selectedIndex, 4, list, viewModel)
                ).unchecked<@Composable LazyItemScope.(Int) -> Unit>()
                scope.items(index, null, key, composableLambdaInstance)
            }
        }
    }
}
