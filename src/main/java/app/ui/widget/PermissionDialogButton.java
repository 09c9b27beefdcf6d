/*
 * Composable body for the permission dialog's button. It remembers a last-click time, wraps
 * content in a ThrottledCallbackAction labelled with the start-authorisation text, and draws a
 * TextButton whose label comes from a PermissionButtonTextLambda built with enabled.
 */
package app.ui.widget;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.component.ThrottledCallbackAction;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class PermissionDialogButton implements Function2 {
  public final Function0 content;
  public final boolean enabled;

  public PermissionDialogButton(Function0 content, boolean enabled) {
    this.content = content;
    this.enabled = enabled;
  }

  @Override
  public Object invoke(Object composerArg, Object changedArg) {
    Composer $composer = (Composer) composerArg;
    int $changed = ((Number) changedArg).intValue();
    // The body runs again unless the low two bits of $changed equal 2 and the composer permits
    // skipping.
    if (($changed & 3) != 2 || !$composer.getSkipping()) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1918858883, $changed, -1, "com.brirarix.picture.ui.widget.PermissionDialog.<anonymous> (PermissionWidget.kt:203)");
      }

      // opens the two replace groups and returns the remembered value
      Object remembered = app.compat.JavaCalls.startReplaceGroupsRemembered(377741815, $composer, 401784354);
      // Only the first composition finds the slot empty and stores a long state starting at 0;
      // later recompositions reuse it, so the click time survives them.
      if (remembered == Composer.Companion.getEmpty()) {
        remembered = SnapshotLongStateKt.mutableLongStateOf(0L);
        $composer.updateRememberedValue(remembered);
      }
      MutableLongState lastClickTime = (MutableLongState) remembered;
      // This closes the inner of the two groups the helper opened; the second endReplaceGroup
      // closes the outer one, and the pair must stay balanced.
      $composer.endReplaceGroup();
      // A new action object is made on each recomposition, but it shares the remembered
      // lastClickTime.
      ThrottledCallbackAction onClick = new ThrottledCallbackAction(content, "开始授权", lastClickTime);
      $composer.endReplaceGroup();
      // The label lambda is the button's RowScope slot, built with the current enabled value.
      ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) new PermissionButtonTextLambda(enabled).getContent(), $composer, 805306368, 510);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }

    } else {
      $composer.skipToGroupEnd();

    }
    return Unit.INSTANCE;
  }
}
