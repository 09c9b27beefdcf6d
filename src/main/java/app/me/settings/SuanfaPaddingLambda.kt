/*
 * Adapts a content lambda that receives PaddingValues by turning that padding into a Modifier and
 * handing it to the activity's TextList, which does the drawing.
 */
package app.me.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brirarix.picture.core.home.tab.me.SuanfaActivity

class SuanfaPaddingLambda(val act: SuanfaActivity) {
    @Composable
    operator fun invoke(pd: PaddingValues) {
        val paddingModifier =
            Modifier.padding(pd)
        act.TextList(paddingModifier)
    }
}
