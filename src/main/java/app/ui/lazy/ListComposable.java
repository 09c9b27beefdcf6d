/*
 * Restart lambda for a recompose scope: Compose calls it with a composer to run a list composable
 * again, using the items and change flags saved when the lambda was built.
 */
package app.ui.lazy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.me.settings.MeTabKt;
import app.refund.ui.RefundScreenKt;

/**
 * ListComposable - recomposes one of the list composables with the given items.
 * kind: 0 = tagListContent, 1 = HistoryTabContent, otherwise itemHeaderRow.
 */
public final class ListComposable implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final List items;
    public final int changed;

    public ListComposable(List items, int changed, int kind) {
        this.kind = kind;
        this.items = items;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Every branch rebuilds the flags the same way and only the target function differs.
        switch (kind) {
            case 0:
                // OR-ing in 1 sets Compose's force bit so the restarted call is not skipped, and
                // updateChangedFlags then adjusts the saved flags for the new pass. changedArg is
                // never read; the flags captured at construction are what get passed on.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                WordTagScreensKt.TagListContent(items, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MeTabKt.HistoryTabContent(items, composer, changedFlags2);
                return kotlin.Unit.INSTANCE;
            default:
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RefundScreenKt.itemHeaderRow(items, composer, changedFlags3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
