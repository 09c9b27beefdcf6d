/*
 * A no-argument callback whose action on a ChatSession is fixed by the kind code given at
 * construction. invoke switches on that code, runs one action and returns Unit in every branch.
 * Codes 0 to 6 are named cases, and any other code falls to the default.
 */
package account;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import user.UserComponents;

import app.navigation.ChatSession;
import app.navigation.ResultDispatcher;
import app.privacy.KmScreenPage;

public final class CallbackInvoker implements Function0 {
  public final ChatSession callback;
  public final int kind;

  public CallbackInvoker(ChatSession callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      // Kind 0 clears the user repository first, then dispatches a result for the stored session.
      case 0: {
        UserComponents.getUserRepository().clear();
        ResultDispatcher.dispatchResult(this.callback);
        return Unit.INSTANCE;
      }
      // Kinds 1 to 3 share one action, going back on the session; a null session makes them do
      // nothing.
      case 1: {
        ChatSession session = this.callback;
        if (session != null) {
          session.back();
        }
        return Unit.INSTANCE;
      }
      case 2: {
        ChatSession session = this.callback;
        if (session != null) {
          session.back();
        }
        return Unit.INSTANCE;
      }
      case 3: {
        ChatSession session = this.callback;
        if (session != null) {
          session.back();
        }
        return Unit.INSTANCE;
      }
      // Kinds 4 to 6 likewise all close the session, again skipping a null one.
      case 4: {
        ChatSession session = this.callback;
        if (session != null) {
          session.close();
        }
        return Unit.INSTANCE;
      }
      case 5: {
        ChatSession session = this.callback;
        if (session != null) {
          session.close();
        }
        return Unit.INSTANCE;
      }
      case 6: {
        ChatSession session = this.callback;
        if (session != null) {
          session.close();
        }
        return Unit.INSTANCE;
      }
      // Any other code, negative ones included, navigates to a new KmScreenPage(5).
      default: {
        ChatSession session = this.callback;
        if (session != null) {
          session.navigate(new KmScreenPage(5));
        }
        return Unit.INSTANCE;
      }
    }
  }
}
