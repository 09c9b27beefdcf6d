package com.brirarix.picture.core.page.shuziren

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.brirarix.picture.core.data.AIVoiceType

/**
 * 口播 text page: the script and the AI voices to dub it with (KouBoUploadLoader fills them); the
 * task sends `{text, voiceType?}` with the uploaded video (ContentBuilder else-branch).
 */
class KouBoUploadViewModel : ViewModel() {
    val text = mutableStateOf("")

    val voiceTypes = mutableStateListOf<AIVoiceType>()

    /** Index into [voiceTypes] of the picked voice. */
    val voiceIndex = mutableIntStateOf(0)
}
