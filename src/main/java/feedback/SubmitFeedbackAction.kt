/*
 * Sends the current content and contact text to the API, then closes the chat session if one is
 * present.
 */
package feedback

import androidx.compose.runtime.MutableState
import app.navigation.ChatSession
import app.api.ApiClient

class SubmitFeedbackAction(
    private val callback: ChatSession?,
    private val content: MutableState<String>,
    private val contact: MutableState<String>,
) {
    suspend operator fun invoke() {
        ApiClient.apiService().submitFeedback(content.value, contact.value)
        callback?.close()
    }
}
