package app.matisse.ui

import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import github.leavesczy.matisse.internal.MatisseActivity

/**
 * The case R8 merged into [DispatchLambda] from Matisse: MatisseActivity's system-bar effect (kind 0,
 * R8 names o, e, a). A decompiled copy of Matisse internals; Matisse's stand-in
 * (github/leavesczy/matisse) draws its own page, and this file stays listed in left-out.txt.
 */
class DispatchLambdaLibraryCopies(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(envelope: Any?): Any? = when (kind) {
        0 -> {
            val activity = target as MatisseActivity
            val scope = envelope as DisposableEffectScope
            val shouldHideStatusBar = activity.o().e().a
            // A hidden status bar forces both light-appearance flags to false. Otherwise each
            // comes from a boolean resource.
            val lightStatusBar = !shouldHideStatusBar && activity.getResources().getBoolean(2131034115)
            val lightNavigationBar = !shouldHideStatusBar && activity.getResources().getBoolean(2131034114)
            // Lets the window draw behind the system bars; the bar visibility and appearance are
            // set below.
            WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false)
            val controller = WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
            if (shouldHideStatusBar) {
                controller.hide(WindowInsetsCompat.Type.statusBars())
            } else {
                controller.show(WindowInsetsCompat.Type.statusBars())
            }
            controller.setSystemBarsBehavior(1)
            controller.setAppearanceLightStatusBars(lightStatusBar)
            controller.setAppearanceLightNavigationBars(lightNavigationBar)
            // Nothing is restored when the effect leaves composition; the window keeps these
            // settings.
            scope.onDispose { }
        }
        else -> throw IllegalArgumentException("no case $kind")
    }
}
