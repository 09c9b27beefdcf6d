package com.brirarix.picture.core.page.shuziren

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.bririvel.KouBoUploadScreen
import app.navigation.ChatSession
import app.util2.ToastUtil

/**
 * 口播: the video the user picked or recorded (checked by DispatchLambda kind 17), then the voice
 * entry that opens the text page.
 */
class KouBoViewModel : ViewModel() {
    val videoUri = mutableStateOf<Uri?>(null)

    /**
     * Action 0 (声音克隆) keeps the video's own voice, so the text page skips loading the voice
     * list; action 1 (AI配音) opens it with the list.
     */
    fun handleAction(session: ChatSession, action: Int) {
        val uri = videoUri.value
        if (uri == null) {
            ToastUtil.show("请先上传视频")
            return
        }
        session.navigate(KouBoUploadScreen(uri.toString(), action == 0))
    }
}
