/*
 * Holds four composable lambdas built once when the class loads, each wrapping a Function2 body
 * under a fixed integer key with tracking turned off.
 */
package account;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

  public static final ComposableLambda lambda1;

  public static final ComposableLambda lambda2;

  public static final ComposableLambda lambda3;

  public static final ComposableLambda lambda4;

  static {
    // The key matches the one DeleteAccountTitle passes to traceEventStart, so its trace events
    // line up with this instance.
    lambda1 = ComposableLambdaKt.composableLambdaInstance(2146405037, false, DeleteAccountTitle.INSTANCE);
    lambda2 = ComposableLambdaKt.composableLambdaInstance(-327422731, false, DeleteAccountLambdas.lambda2);
    lambda3 = ComposableLambdaKt.composableLambdaInstance(-1203967190, false, DeleteAccountLambdas.lambda3);
    lambda4 = ComposableLambdaKt.composableLambdaInstance(477961580, false, DeleteAccountLambdas.lambda4);
  }

}
