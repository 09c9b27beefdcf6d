/*
 * Draws a 56 dp full-width bar below the status bar, with a back icon at the start and the
 * screen's title in the centre. A tap on the back icon first asks the ChatSession to pop a screen.
 * Only when back() returns false, because nothing is left to pop, does it finish the hosting
 * Activity.
 */
package web

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brirarix.picture.R
import app.navigation.ChatSession

/** The web page's top bar: its title centred, a back button at the start that leaves the page. */
@Composable
fun createDefaultColorFulTopBar(screen: KmWebScreen, session: ChatSession, context: Context) {
    Box(Modifier.statusBarsPadding().height(56.dp).fillMaxWidth()) {
        // The safe cast means that if the Context is not an Activity, a tap at the root does
        // nothing.
        IconButton(
            onClick = { if (!session.back()) (context as? android.app.Activity)?.finish() },
            modifier = Modifier.align(Alignment.CenterStart),
        ) { Icon(painterResource(R.drawable.i_back), "后退", Modifier.size(24.dp)) }
        Text(screen.title, Modifier.align(Alignment.Center))
    }
}
