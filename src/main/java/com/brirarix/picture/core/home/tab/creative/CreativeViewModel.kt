package com.brirarix.picture.core.home.tab.creative

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.brirarix.picture.core.data.home.HomeItem

/**
 * The creative tab's items ("aichuangzuo"), split by the feature they open: the headline
 * features ([primaryItems]) and the others ([secondaryItems]).
 */
class CreativeViewModel : ViewModel() {

    val mutablePrimaryItems: MutableState<List<HomeItem>> = mutableStateOf(emptyList())

    val mutableSecondaryItems: MutableState<List<HomeItem>> = mutableStateOf(emptyList())

    val primaryItems: State<List<HomeItem>> get() = mutablePrimaryItems

    val secondaryItems: State<List<HomeItem>> get() = mutableSecondaryItems
}
