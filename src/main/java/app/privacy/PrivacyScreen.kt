/*
 * Draws the privacy prompt as a dark, rounded card centred in a full-screen box. JvmName exposes
 * these functions to Java as PrivacyScreen.
 */
@file:JvmName("PrivacyScreen")

package app.privacy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation.LocalChatSession
import com.brirarix.picture.core.privacy.PrivacyViewModel

@Composable
fun PrivacyLayout() {
    // viewModel() gives the PrivacyViewModel kept by the current ViewModelStoreOwner, so it
    // survives recomposition.
    val privacyViewModel = viewModel<PrivacyViewModel>()
    val chatSession = LocalChatSession.current
    val context = LocalContext.current

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The 36 dp side padding keeps the card off the screen edges, and align(Center) overrides
        // the box's TopStart alignment for this child.
        Card(
            modifier = Modifier
                .padding(horizontal = 36.dp, vertical = 0.dp)
                .align(Alignment.Center),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFF1D1D1D))
        ) {
            // PrivacyCardContent returns a function that is applied to the card's ColumnScope
            // receiver, so its content is laid out inside the card's column.
            PrivacyCardContent(context, privacyViewModel, chatSession)(this)
        }
    }
}
