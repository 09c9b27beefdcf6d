/*
 * Draws one banner page: it reads the item at the page index and skips items without an image.
 * Otherwise it shows a full-width image that routes taps through NoRippleClickableModifier with
 * kind 1 and a banner-specific tag.
 */
package app.compose.screens

import android.content.Context
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import app.navigation.ChatSession
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brirarix.picture.core.data.home.HomeItemV4
import com.brirarix.picture.core.home.tab.ai.AiTabViewModel

class TopBannerPage(private val items: SnapshotStateList<HomeItemV4>, private val context: Context, private val viewModel: AiTabViewModel, private val navigator: ChatSession) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // page stays within items because TopBanner sets the pager's page count from this list's
        // size.
        val item = items[page]
        // A page with a null or empty imageUrl is still counted by the pager and shows as blank.
        if (item.imageUrl.isNullOrEmpty()) return
        val imageReq = ImageRequest.Builder(context).apply {
            data(item.imageUrl)
            placeholder(com.brirarix.picture.core.ui.R.drawable.image_placeholder)
            error(com.brirarix.picture.core.ui.R.drawable.image_placeholder)
        }.build()
        // aspectRatio(1.5f) makes the height two-thirds of the width, so a 360dp-wide banner is
        // 240dp tall.
        AsyncImage(
            model = imageReq,
            contentDescription = "",
            modifier = Modifier.fillMaxWidth().aspectRatio(1.5f).composed { NoRippleClickableModifier("aifeed-banner-" + item.id, viewModel, navigator, item, 1)(this) },
            contentScale = ContentScale.FillWidth)
    }
}
