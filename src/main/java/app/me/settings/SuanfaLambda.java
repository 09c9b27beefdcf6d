/*
 * Supplies two composable bodies for the SuanfaActivity screen from one Function2 class, chosen by
 * id. Id 0 draws the top bar with a click action bound to the activity; any other id draws the
 * full scaffold through SuanfaScaffold. Each branch skips when Compose allows it. When tracing is
 * on, each branch wraps its work in trace start and end calls.
 */
package app.me.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import actions.ActivityAction;
import app.ui.widget.AppButtonKt;
import com.brirarix.picture.core.home.tab.me.SuanfaActivity;

public final class SuanfaLambda implements kotlin.jvm.functions.Function2 {
    // 0: top bar of the screen, otherwise: the whole scaffold
    public final int id;
    /**
     * Captured at construction, the activity serves as the remember key and as the scaffold
     * argument.
     */
    public final SuanfaActivity activity;

    public SuanfaLambda(SuanfaActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (id) {
            case 0:
                {
                    Composer composer = (Composer) composerObj;
                    int intValue = ((Number) changedObj).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1847028850, intValue, -1,
                                    "com.brirarix.picture.core.home.tab.me.SuanfaActivity.onCreate.<anonymous>.<anonymous> (SuanfaActivity.kt:49)");
                        }
                        // The open and close calls for the replace group must stay paired around
                        // the remembered slot, or the composer's group structure goes out of step.
                        composer.startReplaceGroup(-982602088);
                        SuanfaActivity activity = this.activity;
                        // The stored click action is reused unless the activity changed or nothing
                        // is stored yet. AppTopBar then gets the same Function0 on each
                        // recomposition instead of a new one every time.
                        boolean changed = composer.changed(activity);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            // A new action is built only on the first composition or after the
                            // activity changes, then stored for later passes.
                            remembered = new ActivityAction(activity, 13);
                            composer.updateRememberedValue(remembered);
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                        composer.endReplaceGroup();
                        AppButtonKt.AppTopBar("算法公示", onClick, null, composer, 6, 4);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObj;
                    int intValue = ((Number) changedObj).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1752096182, intValue, -1,
                                    "com.brirarix.picture.core.home.tab.me.SuanfaActivity.onCreate.<anonymous> (SuanfaActivity.kt:47)");
                        }
                        // Any id other than 0 lands here and hands the captured activity to
                        // SuanfaScaffold.
                        SuanfaScaffoldKt.SuanfaScaffold(this.activity, composer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
