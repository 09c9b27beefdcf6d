package app.bririvel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ShuZiRenScreenLambda {
    @Composable
    operator fun invoke(values: PaddingValues) {
        // Passes the scaffold's inner padding on as the content's modifier.
        ScaffoldContent(
            modifier = Modifier.padding(values),
        )
    }

    companion object {
        val instance = ShuZiRenScreenLambda()
    }
}
