/*
 * Chooses what to draw from a kind code: 0 draws MeSettings, and any other value draws a fixed
 * button label at 18sp. The companion holds one shared instance for each of the two cases.
 */
package app.me.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

class SwitchComposableLambda(val kind: Int) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                MeSettings()
            }
            else -> {
                Text(text = "退出登录", fontSize = 18.sp)
            }
        }
    }

    companion object {
        val ITEM_INSTANCE = SwitchComposableLambda(0)
        val BUTTON_INSTANCE = SwitchComposableLambda(1)
    }
}
