/*
 * Composable body that draws the account-deletion title text, shared through its single INSTANCE.
 */
package account;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.widget.AppButtonKt;

public final class DeleteAccountTitle implements Function2 {
  public static final DeleteAccountTitle INSTANCE = new DeleteAccountTitle();

  @Override
  public Object invoke(Object composerArg, Object changedArg) {
    Composer $composer = (Composer) composerArg;
    int $changed = ((Number) changedArg).intValue();
    // A value of 2 in the low two bits of $changed means no input changed; only then, and only if
    // the composer allows skipping, is the body skipped.
    if ((($changed & 3) != 2) || !$composer.getSkipping()) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(2146405037, $changed, -1,
            "com.brirarix.picture.core.page.account.ComposableSingletons$DeleteAccountScreenKt.lambda-1.<anonymous> (DeleteAccountScreen.kt:35)");
      }

      AppButtonKt.Text("注销账号", null, null, $composer, 6, 6);

      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }

    } else {
      // Skipping keeps the previous output in place instead of drawing the text again.
      $composer.skipToGroupEnd();

    }
    return Unit.INSTANCE;
  }
}
