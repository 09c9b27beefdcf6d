/*
 * Renders one page of a banner pager: it picks the banner at the page index, loads its image with
 * Coil, and uses the same welcome drawable as both the loading placeholder and the error fallback.
 * It makes the image clickable through NoRippleClickableModifier, which gets the tab view model
 * and the chat session. A banner with a null or empty imageUrl produces an empty page.
 */
package app.chat2

import android.content.Context
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.composed

import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brirarix.picture.R
import com.brirarix.picture.core.data.home.HomeItemV4
import com.brirarix.picture.core.home.tab.ai.AiTabViewModel
import app.compose.screens.NoRippleClickableModifier
import app.navigation.ChatSession

class BannerPageContent(
    private val banners: List<HomeItemV4>,
    private val activityContext: Context,
    private val tabVM: AiTabViewModel,
    private val handlers: ChatSession
) {
    @Composable
    operator fun invoke(scope: PagerScope, index: Int) {
        // Throws if index is outside banners, so the pager's page count must not exceed
        // banners.size.
        val banner = banners[index]
        if (!banner.imageUrl.isNullOrEmpty()) {
            AsyncImage(
                ImageRequest.Builder(activityContext)
                    .data(banner.imageUrl)
                    .error(R.drawable.welcome_default_image)
                    .placeholder(R.drawable.welcome_default_image)
                    .build(),
                "",
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(3.4411764f)
                    .composed {
                        // This is built inside composed, so a new modifier is made for each
                        // composition and applied to the receiver. Its key string embeds the
                        // banner id, so each banner gets a distinct key.
                        NoRippleClickableModifier(
                            "chat-banner-${banner.id}",
                            tabVM,
                            handlers,
                            banner,
                            0,
                        )(this)
                    },
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}
