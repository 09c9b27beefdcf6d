package com.brirarix.picture.core.page.ps

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * Edit a photo by prompt (用嘴P图): the picked photo and the prompt; the demo chips fill the
 * prompt, create sends `YONGZUIPTU` with `{prompt}` (ContentBuilder kind 17).
 */
class PtuViewModel : ViewModel() {
    val imageUri = mutableStateOf<Uri?>(null)
    val prompt = mutableStateOf("")
}
