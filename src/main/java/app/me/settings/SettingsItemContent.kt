/*
 * Renders one settings menu entry as a full-width, 56 dp tall, square-cornered text button in a
 * lazy list. Its click runs a kind-0 ThrottledAction built from the entry, the view model, the
 * context and the navigation host, and IconTextButtonLambda supplies its content.
 */
package app.me.settings

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.navigation.ChatSession
import com.brirarix.picture.core.home.tab.me.MeViewModel

class SettingsItemContent(
    val item: MeMenuType,
    val viewModel: MeViewModel,
    val context: Context,
    val host: ChatSession,
) {
    @Composable
    fun LazyItemScope.Content() {
        val btnModifier = Modifier.fillMaxWidth().height(56.dp)
        val title = "设置-".plus(item.title)
        // Remembered per list item so the last handled click time survives recomposition;
        // ThrottledAction reads and updates it to drop clicks closer than 500 ms.
        val lastClick = remember { mutableLongStateOf(0L) }
        TextButton(
            onClick = ThrottledAction(title, lastClick, viewModel, context, host, item),
            modifier = btnModifier,
            shape = RectangleShape,
            contentPadding = PaddingValues(0.dp),
        ) {
            IconTextButtonLambda(item)(this)
        }
    }

}
