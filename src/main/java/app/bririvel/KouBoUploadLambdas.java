/*
 * Holds two upload-screen composable lambdas built at class load. lambda1 draws through
 * LambdaFunction kind 2, and lambda2 wraps a block from ComposableLambdaSingletons.
 */
package app.bririvel;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class KouBoUploadLambdas {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(2126524322, false, LambdaFunction.TWO);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1904181672, false, ComposableLambdaSingletons.Companion.getKouBoUploadLambda2());
}
