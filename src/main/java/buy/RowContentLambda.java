/*
 * Restart lambda that Compose calls to recompose a timer row by itself. It re-runs
 * BuyScreenKt.timerItem with the row scope, amount and label captured when the lambda was created.
 */
package buy;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RowContentLambda implements Function2 {

  public final RowScopeInstance rowScope;

  public final long amount;

  public final String label;

  public final int changedFlags;

  public RowContentLambda(RowScopeInstance rowScope, long amount, String label, int changedFlags) {
    this.rowScope = rowScope;
    this.amount = amount;
    this.label = label;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    Composer composer = (Composer) composerArg;
    // Bit 0 is set on the saved flags, which then pass through updateChangedFlags before reaching
    // timerItem.
    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
    BuyScreenKt.timerItem(rowScope, amount, label, composer, changedFlags);
    return Unit.INSTANCE;
  }
}
