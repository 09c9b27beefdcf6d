/*
 * Compose content for two buttons, chosen by kind. Both branches follow the same skip and trace
 * pattern around a single button call. The permission branch keeps its debounce time in remembered
 * composer state and wraps the action in ThrottledClickAction before handing it to a TextButton.
 */
package app.ui.lazy;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;

import app.ui.widget.AppButtonKt;
import app.ui.widget.PermissionLambdas;

/**
 * WordLibraryComposable - composable content selected by kind:
 *   0 = word library button on the tag list page
 *   otherwise = throttled text button of the permission dialog
 */
public final class WordLibraryComposable implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;

    public WordLibraryComposable(kotlin.jvm.functions.Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The low two bits of changed equal 2 when Compose reports no changed inputs. Only
                // then, and only while the composer is skipping, is the body skipped, and
                // skipToGroupEnd keeps the slot table in step.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Tracing happens only while a trace is in progress, and the start and end
                        // calls must stay paired around the body.
                        ComposerKt.traceEventStart(917601862, changed, -1,
                                "com.brirarix.picture.core.page.word.TagListPage.<anonymous> (WordLibraryActivity.kt:99)");
                    }
                    // Shows a button with a fixed label that runs the caller's action directly,
                    // without throttling.
                    AppButtonKt.AppButton(
                            "创意词库", action, null, composer, 6, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-977154811, changed, -1,
                                "com.brirarix.picture.ui.widget.PermissionDialog.<anonymous> (PermissionWidget.kt:212)");
                    }
                    // Opens the two replace groups closed below and returns the remembered value
                    Object debounceState = app.compat.JavaCalls.startReplaceGroupsRemembered(377741815, composer, 401784354);
                    // Empty marks a slot that has never been written. On first composition a new
                    // long state starting at 0 is created and stored, and later passes reuse it,
                    // so the debounce time lasts across recompositions.
                    if (debounceState == Composer.Companion.getEmpty()) {
                        debounceState = SnapshotLongStateKt.mutableLongStateOf(0L);
                        composer.updateRememberedValue(debounceState);
                    }
                    MutableLongState actionState = (MutableLongState) debounceState;
                    // The two endReplaceGroup calls close the two groups opened by the helper
                    // above; dropping either one would leave the composer's groups unbalanced.
                    composer.endReplaceGroup();
                    // A new wrapper is built on every pass, but because it reads and writes the
                    // remembered state, the 500 ms window still holds across passes. Kind 4
                    // selects the label reported for this button.
                    ThrottledClickAction throttled = new ThrottledClickAction(actionState, action, 4);
                    composer.endReplaceGroup();
                    // The throttled handler is the click action, and a shared lambda from
                    // PermissionLambdas supplies the button's content.
                    ButtonKt.TextButton(
                            throttled, null, false, null, null, null,
                            null, null, null, (kotlin.jvm.functions.Function3) PermissionLambdas.permissionHeaderLambda, composer,
                            805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
