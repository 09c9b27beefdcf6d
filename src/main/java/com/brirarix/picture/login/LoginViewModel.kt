package com.brirarix.picture.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the login page: the phone and SMS-code fields, the agreement tick and the text of the
 * code button ("获取验证码", then the resend countdown, or the retry prompt after a failure).
 * The code request itself is `requestCaptcha()` (CaptchaRequestContinuation.kt), the login
 * `submitLogin()` (LoginSubmitContinuation.kt).
 */
class LoginViewModel : ViewModel() {

    /** Mainland mobile numbers: 11 digits starting with 1. */
    @JvmField
    val phonePattern: String = "^1\\d{10}$"

    @JvmField
    val phoneInput: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))

    @JvmField
    val codeState: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))

    /** The user agreement and privacy policy are accepted. */
    @JvmField
    val agreeState: MutableState<Boolean> = mutableStateOf(false)

    /** Text of the code button. */
    @JvmField
    val hintFlow: MutableStateFlow<String> = MutableStateFlow("获取验证码")

    /** A code request or its resend countdown is running; the code button does nothing meanwhile. */
    @JvmField
    var requesting: Boolean = false

    fun phoneValue(): TextFieldValue = phoneInput.value

    fun isAgreementChecked(): Boolean = agreeState.value
}
