package app.ui.widget

import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.lifecycleScope

/** 半透明白色 */
val translucentWhite = Color.argb(230, 255, 255, 255)

/** 半透明黑色 */
val translucentBlack = Color.argb(128, 27, 27, 27)

/**
 * 隐藏状态栏
 */
@Composable
fun hideStatusBar(activity: ComponentActivity) {
    // The constant key false runs this effect once on entry and its onDispose once when it leaves
    // composition.
    DisposableEffect(false) {
        activity.lifecycleScope.launchWhenCreated {
        }
        onDispose {
        }
    }
}

/** The members above under the names callers use: `StatusBar.LIGHT_SCRIM`, `StatusBar.HideStatusBar(activity)`. */
object StatusBar {
    /** Light-mode scrim for `SystemBarStyle.auto`: [translucentWhite]. */
    @JvmField
    val LIGHT_SCRIM = translucentWhite

    /** Dark-mode scrim for `SystemBarStyle.auto`: [translucentBlack]. */
    @JvmField
    val DARK_SCRIM = translucentBlack

    @Composable
    fun HideStatusBar(activity: ComponentActivity) = hideStatusBar(activity)
}
