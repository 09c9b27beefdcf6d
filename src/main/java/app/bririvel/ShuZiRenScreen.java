/*
 * Composable page with a fixed route. KmContent lays out a scaffold with a remembered top lambda
 * from ComposeContentDispatcher, the page background color, and content insets that exclude the
 * navigation bars. The body comes from ComposableHolder.lambda.
 */
package app.bririvel;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.material3.ScaffoldDefaults;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.base.BaseComposable;
import app.compat.ComposeBridges;
import app.task.TaskType;
import app.theme.ColorPalette;
import app.ui.ComposeContentDispatcher;

public final class ShuZiRenScreen extends BaseComposable {
    public final TaskType viewModel;
    public final String title;

    public ShuZiRenScreen(TaskType viewModel, String route) {
        this.viewModel = viewModel;

        // The title is always "shuziren", and getRoute returns it, whatever route is passed in.
        this.title = "shuziren";
    }

    @Override
    public final void KmContent(Composer composer, int i) {
        // This must be matched by the endReplaceGroup at the end of the method, or the composer's
        // group stack is left open.
        composer.startReplaceGroup(-1227091404);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1227091404, i, -1, "com.brirarix.picture.core.page.shuziren.ShuZiRenScreen.KmContent (ShuZiRenScreen.kt:33)");
        }
        // The rememberComposableLambda key keeps the same lambda instance across recompositions.
        // Subtracting the navigation-bar insets from the default content insets keeps that area
        // out of the padding given to the content.
        ComposeBridges.Scaffold(null,
            ComposableLambdaKt.rememberComposableLambda(-1590988040, true,
                new ComposeContentDispatcher(this, 14), composer, 54),
            null, null, null,
            0,
            ColorPalette.getPageBackground(),
            0L,
            WindowInsetsKt.exclude(ScaffoldDefaults.INSTANCE.getContentWindowInsets(composer, ScaffoldDefaults.$stable),
                WindowInsets_androidKt.getNavigationBars(WindowInsets.Companion, composer, 6)
            ),
            ComposableHolder.lambda, composer, 806879280, 189);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        // Closes the group opened at the start of the method.
        composer.endReplaceGroup();
    }

    @Override
    public final String getRoute() {
        return this.title;
    }
}
