/*
 * Checks that resolveComponent maps a home item's component name to its TaskType, with an unlisted
 * name such as "chat" giving UNKNOWN, and that filtering on the result keeps only the matching
 * items.
 */
package app.task

import com.brirarix.picture.core.data.home.HomeItem
import org.junit.Assert.assertEquals
import org.junit.Test

class TaskTypeTest {

    private fun item(component: String) =
        HomeItem(component = component, image = "", text = "", list = null, type = 0)

    @Test
    fun homeItemsOpenTheFeatureTheirComponentNames() {
        val feed = listOf("aihuitu", "zhaopiandong", "image_emoji", "chat").map(::item)

        assertEquals(
            listOf(TaskType.AIHUITU, TaskType.ZHAOPIANDONG, TaskType.IMAGE_EMOJI, TaskType.UNKNOWN),
            feed.map { it.resolveComponent() }
        )
        // The emoji list keeps only the items of its feature.
        assertEquals(listOf("image_emoji"), feed.filter { it.resolveComponent() == TaskType.IMAGE_EMOJI }.map { it.component })
    }
}
