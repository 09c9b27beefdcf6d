package com.brirarix.picture.core.page.word

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.brirarix.picture.core.data.WordItem

/**
 * The word library's state: the categories loaded from the backend ([tags], empty while
 * loading), the category shown ([currentIndex]) and the words picked so far, in picking order.
 */
class WordLibraryViewModel : ViewModel() {
    val tags = mutableStateOf<List<WordItem>>(emptyList())
    val currentIndex = mutableIntStateOf(0)
    val selectedWords = mutableStateListOf<WordItem>()
}
