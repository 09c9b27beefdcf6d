/*
 * Packs three separate callbacks into one two-argument function, picked by kind. Kind 0 takes a
 * view and its window insets, pads the view by the status-bar height and styles the splash
 * activity's navigation bar. Kind 1 takes two strings and launches an AppendReplyContinuation for
 * a chat session on the main app scope. Any other kind treats the arguments as a pointer change
 * and a float drag amount and shifts a stored IntOffset sideways. The type of target depends on
 * kind (SplashAdsActivity, ChatSession or MutableState<IntOffset>), and every path returns Unit.
 */
package app.splash

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.IntOffset
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.chat.AppendReplyContinuation
import chat.ChatSession
import app.scope.AppScopes
import common.LayoutConstants
import com.google.android.material.color.MaterialColors
import com.brirarix.picture.ads.splash.SplashAdsActivity
import kotlinx.coroutines.launch

class SplashAction(private val target: Any, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            // Apply status bar padding and navigation bar styling
            0 -> {
                // Arguments arrive as Any? and each branch casts them, so a kind paired with the
                // wrong argument types throws ClassCastException.
                val view: View = first as View
                val windowInsetsCompat: WindowInsetsCompat = second as WindowInsetsCompat
                val statusBars =
                    windowInsetsCompat.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars())
                // Only the top padding changes. It becomes the status-bar inset, measured even
                // while the bars are hidden, so content stays below where the bar would be.
                view.setPadding(
                    view.paddingLeft,
                    statusBars.top,
                    view.paddingRight,
                    view.paddingBottom
                )
                val activity: SplashAdsActivity = target as SplashAdsActivity
                val window: Window? = activity.window
                val resources: Resources = activity.resources
                val rs: Int
                // rs is 1 when the uiMode bits under mask 48 equal 32, otherwise 0, and it picks
                // which navigation-bar appearance is set below.
                rs = if ((resources.configuration.uiMode and 48) == 32) 1 else 0
                val i = LayoutConstants.minInset
                if (window != null) {
                    var imeLayoutPadding: Int
                    val bottom: Int = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                    // imeLayoutPadding holds a colour, not a padding. When the navigation bar is
                    // taller than LayoutConstants.minInset, it is the theme background with alpha
                    // 255 * 0.5 = 127.5, truncated to 127; otherwise it is 0, a fully transparent
                    // ARGB value.
                    imeLayoutPadding =
                        if (bottom > LayoutConstants.minInset) {
                            val context: Context = window.context
                            val backgroundColor =
                                MaterialColors.getColor(
                                    context,
                                    android.R.attr.colorBackground,
                                    0
                                );
                            ColorUtils.setAlphaComponent(backgroundColor, (255 * 0.5f).toInt())
                        } else {
                            0
                        };
                    val windowInsetsController =
                        WindowInsetsControllerCompat(
                            window, window.decorView
                        );
                    // The status-bar appearance is read before the navigation-bar changes so it
                    // can be written back afterwards on API 30 and above.
                    val isAppearanceLightStatusBars: Boolean =
                        windowInsetsController.isAppearanceLightStatusBars
                    if (rs == 0) {
                        window.navigationBarColor = (imeLayoutPadding)
                        windowInsetsController.isAppearanceLightNavigationBars = true;
                    } else {
                        window.navigationBarColor = (imeLayoutPadding)
                        windowInsetsController.isAppearanceLightNavigationBars = false;
                        // Only on API 30+ does this branch also clear bit value 16 in
                        // systemUiVisibility.
                        if (Build.VERSION.SDK_INT >= 30) {
                            window.decorView.systemUiVisibility =
                                window.decorView.systemUiVisibility and 16.inv();
                        }
                    }
                    if (Build.VERSION.SDK_INT >= 30) {
                        windowInsetsController.isAppearanceLightStatusBars =
                            isAppearanceLightStatusBars
                    }
                }
                return Unit
            }

            1 -> {
                val thinking: String = first as String
                val msg: String = second as String
                // launch returns at once, so this callback does not wait for the reply to be
                // appended.
                AppScopes.main.launch(
                    block = AppendReplyContinuation(target as ChatSession, thinking, msg, null)
                )
                return Unit
            }
        }
        // Horizontal drag: shift the stored offset by the drag amount
        val pointerInputChange: PointerInputChange = first as PointerInputChange
        val floatValue: Float = second as Float
        val mutableState: MutableState<IntOffset> = target as MutableState<IntOffset>
        // Only x moves, by the drag amount truncated toward zero; for example, x = 40 with a drag
        // of -12.7 gives 28. y is kept.
        mutableState.value = mutableState.value.copy(x = mutableState.value.x + floatValue.toInt())
        return Unit;
    }
}
