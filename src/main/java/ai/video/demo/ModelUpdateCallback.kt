/*
 * Routes a value from a UI control into one AiVideoModel state chosen by kind: 0 goes to
 * selectedIndex, 1 to imageUri, 2 to prompt, 3 to styleIndex, 4 to emotionIndex, and any other
 * number to shotIndex.
 */
package ai.video.demo

import android.net.Uri
import com.brirarix.picture.core.page.ai.video.AiVideoModel

class ModelUpdateCallback(private val model: AiVideoModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Each branch casts value to its field's type, so a value of another type throws
        // ClassCastException.
        when(kind) {
            0 -> model.selectedIndex.intValue = value as Int
            1 -> model.imageUri.value = value as Uri
            2 -> {
                val newPrompt = value as String
                model.prompt.value = newPrompt
            }
            3 -> model.styleIndex.intValue = value as Int
            4 -> model.emotionIndex.intValue = value as Int
            else -> model.shotIndex.intValue = value as Int
        }
    }
}
