package com.brirarix.picture.core.page.bot

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * The ask-bot screen (a helper bot's chat): the text being typed, the "深度思考(R1)"
 * ([primaryOption]) and "联网搜索" ([secondaryOption]) toggles, and the message of a failed reply.
 */
class BrameVikViewModel : ViewModel() {

    /** The text in the editor; cleared once a question has gone out. */
    val inputText: MutableState<String> = mutableStateOf("")

    /** Sent as ds = 1. */
    val primaryOption: MutableState<Boolean> = mutableStateOf(false)

    /** Sent as online = 1 (only together with [primaryOption]). */
    val secondaryOption: MutableState<Boolean> = mutableStateOf(false)

    /** The message of a failed reply, shown in a dialog while non-empty. */
    val errorMessage: MutableState<String> = mutableStateOf("")
}
