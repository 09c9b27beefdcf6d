package com.brirarix.picture.core.page.ai.photo

import android.net.Uri
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.image.ImageSource
import app.model.ImageMode

/**
 * AI photo's inputs: the page ([imageModes]), the text page's prompt, the picture page's picture
 * and prompt, the picture size ([imageSource]) and the style ([styles], picked by [sizeIndex]).
 */
class AiPhotoViewModel : ViewModel() {
    /** A style: its [name] shown, the [style] code sent with the task. */
    data class PhotoStyle(val name: String, val style: String)

    val imageModes: List<ImageMode> = ImageMode.entries

    val textPrompt = mutableStateOf("")
    val imagePrompt = mutableStateOf("")
    val imageUri = mutableStateOf<Uri?>(null)
    val imageSource = mutableStateOf(ImageSource.SQUARE)

    val styles: List<PhotoStyle> = listOf(
        PhotoStyle("通用", "general"),
        PhotoStyle("动漫", "anime"),
        PhotoStyle("写实", "realistic"),
        PhotoStyle("油画", "oil_painting"),
        PhotoStyle("水彩", "watercolor"),
        PhotoStyle("国风", "chinese"),
        PhotoStyle("赛博朋克", "cyberpunk"),
        PhotoStyle("3D", "3d"),
    )
    val sizeIndex = mutableIntStateOf(0)
}
