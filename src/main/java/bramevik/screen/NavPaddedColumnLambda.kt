/*
 * Provides an empty Column padded by the navigation bar insets; as the Scaffold bottom bar it only
 * reserves the system navigation bar's height and draws nothing.
 */
package bramevik.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal object NavPaddedColumnLambda {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

        }
    }
}
