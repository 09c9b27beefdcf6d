package com.brirarix.picture.core.page.simple

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import com.brirarix.picture.core.data.home.HomeSubItem

/** A list of template demos ([items], loaded by EmojiListLoader) and the one shown. */
class SimpleDemoWithListViewModel : ViewModel() {
    val items = mutableStateListOf<HomeSubItem>()
    val selectedIndex = mutableIntStateOf(0)

    fun onCategoryIndexSelected(index: Int) {
        selectedIndex.intValue = index
    }
}
