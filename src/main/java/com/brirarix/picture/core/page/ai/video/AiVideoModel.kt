package com.brirarix.picture.core.page.ai.video

import android.net.Uri
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.entity.ContentType
import app.option.EmotionOption
import app.option.ShotOption
import app.option.StyleOption

/**
 * AI video's inputs: the source mode (a page of [pages], picked by [selectedIndex]), the prompt,
 * the picture of the picture mode, and the style, emotion and camera-move choices.
 */
class AiVideoModel : ViewModel() {
    val pages: List<ContentType> = ContentType.entries
    val selectedIndex = mutableIntStateOf(0)

    val prompt = mutableStateOf("")
    val imageUri = mutableStateOf<Uri?>(null)

    val styles = listOf(
        StyleOption("写实", "realistic"),
        StyleOption("动漫", "anime"),
        StyleOption("电影感", "cinematic"),
        StyleOption("3D卡通", "3d_cartoon"),
        StyleOption("水墨", "ink"),
    )
    val styleIndex = mutableIntStateOf(0)

    val emotions = listOf(
        EmotionOption("温馨", "warm"),
        EmotionOption("欢快", "happy"),
        EmotionOption("浪漫", "romantic"),
        EmotionOption("悬疑", "suspense"),
        EmotionOption("史诗", "epic"),
    )
    val emotionIndex = mutableIntStateOf(0)

    val shots = listOf(
        ShotOption("固定镜头", "static"),
        ShotOption("推镜头", "push_in"),
        ShotOption("拉镜头", "pull_out"),
        ShotOption("环绕", "orbit"),
        ShotOption("跟随", "follow"),
    )
    val shotIndex = mutableIntStateOf(0)
}
