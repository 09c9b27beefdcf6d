package com.brirarix.picture.core.page.feed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.brirarix.picture.core.data.template.TemplateItem

/**
 * The template feed of one feature: its templates (null while loading), the category tags found
 * in them ("全部" first) and the selected category.
 */
class TemplateViewModel : ViewModel() {

    val templates: MutableState<List<TemplateItem>?> = mutableStateOf(null)

    val categories: SnapshotStateList<String> = mutableStateListOf()

    /** The index of the selected category. */
    val selectedIndex: MutableIntState = mutableIntStateOf(0)

    val currentType: MutableIntState get() = selectedIndex

    fun selectCategory(index: Int) {
        selectedIndex.intValue = index
    }
}
