/*
 * Composable body with no content: it only honours the skip check and opens and closes a trace
 * event when tracing is on. One stateless instance is shared, and ComposableSingletons wraps it
 * under the same key used for tracing.
 */
package app.ui.component;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class ImageListSingleton implements Function2 {
    public static final ImageListSingleton INSTANCE = new ImageListSingleton();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1702552068, changed, -1, "com.brirarix.picture.ui.component.ComposableSingletons$ImageListKt.lambda-1.<anonymous> (ImageList.kt:30)");
            }
            // The end event is guarded again so that it pairs with the start only while tracing is
            // active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
