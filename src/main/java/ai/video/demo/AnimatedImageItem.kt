/*
 * Wraps the image picker from ContentSection in an AnimatedVisibility for use as a lazy list item.
 * It is shown only for ContentType.IMAGE, fading and expanding in, and shrinking and fading out.
 */
package ai.video.demo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.entity.ContentType
import com.brirarix.picture.core.page.ai.video.AiVideoModel

class AnimatedImageItem(private val type: ContentType, private val model: AiVideoModel) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The type is fixed for each instance, so visibility changes only when an instance with a
        // different type is composed in this slot.
        AnimatedVisibility(
            visible = type == ContentType.IMAGE,
            enter = fadeIn() + expandVertically(),
            exit = shrinkVertically() + fadeOut(),
            content = {
                with(ContentSection(model)) { visibleContent() }
            })
    }
}
