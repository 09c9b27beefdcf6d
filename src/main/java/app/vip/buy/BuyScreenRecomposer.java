/*
 * Restart block for a recompose scope. When Compose reruns the call, invoke calls VipBuyBanner or
 * MainScreen2.DemoVideoPopup again with the saved click handler and change flags.
 */
package app.vip.buy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.home.MainScreen2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BuyScreenRecomposer implements Function2 {
    public final int mode;
    public final Function0 onClick;
    public final int changedFlags;

    public BuyScreenRecomposer(int changedFlags, int mode, Function0 onClick) {
        this.mode = mode;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.mode) {
            case 0:
                {
                    // OR-ing 1 sets the force bit, so the rerun executes its body instead of
                    // skipping. updateChangedFlags adjusts the saved flags for reuse, and the
                    // changedArg given to invoke is not read.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    // Mode 0 restarts VipBuyBanner. The other mode restarts MainScreen2.DemoVideoPopup.
                    VipBuyScreenKt.VipBuyBanner(this.onClick, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    MainScreen2.DemoVideoPopup(this.onClick, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
