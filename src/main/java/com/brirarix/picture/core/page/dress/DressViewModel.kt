package com.brirarix.picture.core.page.dress

import android.net.Uri
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.brirarix.picture.core.data.template.TemplateItem

/**
 * The outfit page (AI换装): the outfits of `fetchTemplates(6)` (null while loading), the picked
 * outfit and the picked photo; create sends `{cloth, dressType}` (ContentBuilder kind 14).
 */
class DressViewModel : ViewModel() {
    val templates = mutableStateOf<List<TemplateItem>?>(null)

    /** Index into [templates] of the picked outfit. */
    val selectedIndex = mutableIntStateOf(0)

    /** The photo the user picked. */
    val imageUri = mutableStateOf<Uri?>(null)
}
