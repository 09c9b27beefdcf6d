package app.me.settings

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.theme.ColorPalette
import com.brirarix.picture.core.home.tab.me.SuanfaActivity

/**
 * The algorithm-filing page's scaffold (SuanfaActivity.kt:47): the top bar of [SuanfaLambda] id 0
 * and the filing list. SuanfaLambda's scaffold branch calls it (Java can't call Scaffold).
 */
@Composable
fun SuanfaScaffold(activity: SuanfaActivity) {
    Scaffold(
        topBar = { SuanfaLambda(activity, 0).invoke(currentComposer, 0) },
        containerColor = ColorPalette.paletteTone14,
        content = { SuanfaPaddingLambda(activity)(it) },
    )
}
