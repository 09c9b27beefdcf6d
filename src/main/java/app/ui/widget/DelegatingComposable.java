/*
 * Restart lambda that re-invokes one of two composables with the arguments it captured. The
 * constructor used, told apart only by argument order, fixes kind: 0 for VipCountBuyContent and 1
 * for RequestFailedView.
 */
package app.ui.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DelegatingComposable implements Function2 {
  public final Function0 onAction;

  public final String requiredPick;

  public final String selectedPick;

  public final int changedFlags;

  public final int kind;

  public DelegatingComposable(Function0 onAction, String requiredPick, String selectedPick, int changedFlags) {
    this.kind = 0;
    this.onAction = onAction;
    this.requiredPick = requiredPick;
    this.selectedPick = selectedPick;
    this.changedFlags = changedFlags;
  }

  public DelegatingComposable(String requiredPick, String selectedPick, Function0 onAction, int changedFlags) {
    this.kind = 1;
    this.requiredPick = requiredPick;
    this.selectedPick = selectedPick;
    this.onAction = onAction;
    this.changedFlags = changedFlags;
  }

  @Override
  public Object invoke(Object composerArg, Object changedArg) {
    int kind = this.kind;
    Composer $composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // The second argument is unboxed and dropped; the call depends only on kind and the captured
    // changedFlags.
    switch (kind) {
      case 0: {
        // OR-ing 1 into the captured flags before updateChangedFlags marks this as a forced
        // recomposition of the same call.
        VipCountBuyKt.VipCountBuyContent(this.onAction, this.requiredPick, this.selectedPick, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
      }
      // Every kind other than 0 lands here, though the constructors only ever set 0 or 1.
      default: {
        KmWidgetKt.RequestFailedView(this.requiredPick, this.selectedPick, this.onAction, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
      }
    }
  }
}
