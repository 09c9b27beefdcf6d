/*
 * Describes a navigation destination that shows a web page for url. The page sits inside a
 * scaffold under the shared colorful top bar, which is given this screen and the current chat
 * session.
 */
package web

import app.base.BaseComposable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.navigation.ChatSession
import app.navigation.LocalChatSession

data class KmWebScreen(val title:String,val url:String): BaseComposable() {

    override val route: String get() {
        // Every instance reports the same route, whatever its title and url.
        return "web"
    }

    @Composable
    override fun KmContent() {
        // The cast throws ClassCastException if the provided session is not a ChatSession.
        val session = LocalChatSession.current as ChatSession
        val context = LocalContext.current
        Scaffold(
            topBar = { createDefaultColorFulTopBar(this, session, context) }
        ) {
            // The scaffold's inner padding keeps the page clear of the top bar.
            Surface(
                modifier = Modifier
                    .padding(it)
            ) {
                WebLayout(url)
            }
        }
    }

}
