/*
 * Abstract Binder base for OpenIdInterface implementations, with transactionBase fixed at 0.
 */
package app.openid;

import android.os.Binder;

public abstract class Stub extends Binder implements OpenIdInterface {

  public static final int transactionBase;

  static {
    transactionBase = 0;
  }

}
