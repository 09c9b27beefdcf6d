/*
 * Wraps an enabled flag and content slot as a Composer callback that forwards them to
 * CloseUtil.render.
 */
package app.navigation2

import ads.mediation.adapter.ContentSlot
import androidx.compose.runtime.Composer
import picture.util.CloseUtil

class NavigatorContentWrapper(val enabled: Boolean, val content: ContentSlot, val changedFlags: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Forces the lowest bit on, so stored flags of 4 become 5.
        val flags2 = changedFlags or 1
        CloseUtil.render(enabled, content, composer, flags2)
    }
}
