/*
 * Three shared Function2 instances, one per kind, back the bottom-sheet, video and record
 * composable lambdas. Each kind returns early when nothing changed and the composer allows
 * skipping. Otherwise it only opens and closes a trace section under its own key and emits no UI.
 * Each trace key equals the key that BottomSheetLambdas, VideoLambdas or RecordLambdas gives the
 * matching instance.
 */
package app.ui.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SingletonLambda implements Function2 {
    /**
     * Used by BottomSheetLambdas under key 2136721030.
     */
    public static final SingletonLambda bottomSheetInstance = new SingletonLambda(0);
    /**
     * Used by VideoLambdas under key -1623667696.
     */
    public static final SingletonLambda videoInstance = new SingletonLambda(1);
    /**
     * Used by RecordLambdas under key 1103358005.
     */
    public static final SingletonLambda recordInstance = new SingletonLambda(2);
    /**
     * Selects the branch in invoke. Any value other than 0 or 1 falls to the record branch.
     */
    public final int kind;

    public SingletonLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // Casting to Number rather than Integer accepts any boxed numeric value. For
                // example, changed 6 gives 6 & 3 = 2 and may skip.
                int changed = ((Number) p2).intValue();
                // Nothing changed and skipping is allowed: leave the group as it is
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // The trace key and description are used only while a trace is in progress.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2136721030, changed, -1, "com.brirarix.picture.ui.widget.ComposableSingletons$KmBottomSheetKt.lambda-1.<anonymous> (KmBottomSheet.kt:49)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                // This is the same skip test as kind 0. For example, changed 7 gives 7 & 3 = 3, so
                // the branch runs even when the composer is skipping.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1623667696, changed, -1, "com.brirarix.picture.ui.widget.ComposableSingletons$KmVideoKt.lambda-1.<anonymous> (KmVideo.kt:223)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // Covers recordInstance and any kind value other than 0 or 1.
            default: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    // The key matches RecordLambdas.recordLambda.
                    ComposerKt.traceEventStart(1103358005, changed, -1, "com.brirarix.picture.ui.widget.ComposableSingletons$RecordBottomSheetKt.lambda-1.<anonymous> (RecordBottomSheet.kt:66)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
