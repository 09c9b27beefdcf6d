package com.brirarix.picture.core.page.shuziren

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.api.ApiClient
import app.bririvel.LoadTemplatesCoroutine
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.core.data.AIVoiceType
import com.brirarix.picture.core.data.template.TemplateItem
import java.io.File

/**
 * 图片说话 (a talking photo): the photo templates (`fetchTemplates(10)` plus the extra items, the
 * user's own cropped image put first with mode -1), how it speaks (a text with an AI voice, or a
 * recorded voice) and the playback of that recording.
 */
class BririVelViewModel : ViewModel() {
    /** The templates of the image pager; the user's own image is the entry with mode -1. */
    @JvmField
    val templates = mutableStateListOf<TemplateItem>()

    @JvmField
    val extraItems = mutableStateListOf<TemplateItem>()

    @JvmField
    val templatePagerState = PagerState { templates.size }

    @JvmField
    val selectedIndex = mutableIntStateOf(0)

    /** The tabs of the speaking part: page 0 text (文案), page 1 a recorded voice. */
    val speakerTypes: List<ShuZiRenSpeakerType> = ShuZiRenSpeakerType.entries

    @JvmField
    val modePagerState = PagerState { speakerTypes.size }

    /** The text the photo speaks. */
    val text = mutableStateOf("")

    val voiceTypes = mutableStateListOf<AIVoiceType>()

    /** Index into [voiceTypes] of the picked AI voice. */
    val voiceIndex = mutableIntStateOf(0)

    /** The recorded voice file, "" when there is none. */
    val audioPath = mutableStateOf("")

    var mediaPlayer: MediaPlayer? = null

    val isPlaying = mutableStateOf(false)

    /** Length of the recording being played, in ms (from the player). */
    @JvmField
    val duration = mutableIntStateOf(0)

    /** Playback position, in ms. */
    @JvmField
    val currentTime = mutableIntStateOf(0)

    val handler = Handler(Looper.getMainLooper())

    /** Posted while playing: moves [currentTime] on every 100 ms. */
    val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            if (isPlaying.value) {
                currentTime.intValue = player.currentPosition
                handler.postDelayed(this, 100)
            }
        }
    }

    /** Loads the templates once, while the list is empty. */
    suspend fun loadSpeakList() {
        if (templates.isEmpty()) LoadTemplatesCoroutine(this).run()
        // The AI voices of the text mode, the same list the 口播 text page loads.
        val voices = ApiClient.apiService().fetchList()
        if (voices is HttpResult.Success && voiceTypes.isEmpty()) voiceTypes += voices.data
    }

    /** The recorder sheet's result: the new recording replaces the old one. */
    fun onVoiceRecorded(path: String) {
        updateRecordPath(path)
    }

    /** Sets the recording; "" (录音-删除) deletes the recorded file. */
    fun updateRecordPath(path: String) {
        stopPlaying()
        val old = audioPath.value
        if (path.isEmpty() && old.isNotEmpty()) File(old).delete()
        audioPath.value = path
        currentTime.intValue = 0
        duration.intValue = 0
    }

    fun stopPlaying() {
        handler.removeCallbacks(progressRunnable)
        mediaPlayer?.let {
            if (it.isPlaying) it.stop()
            it.release()
        }
        mediaPlayer = null
        isPlaying.value = false
    }

    /** The player's completion callback (BririVelCompletionListener). */
    fun onPlaybackComplete() {
        stopPlaying()
        currentTime.intValue = duration.intValue
    }

    override fun onCleared() {
        stopPlaying()
    }
}
