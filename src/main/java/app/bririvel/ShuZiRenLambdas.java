/*
 * Builds two composable lambdas at class load, each wrapping a block from
 * ComposableLambdaSingletons under its own key.
 */
package app.bririvel;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ShuZiRenLambdas {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(526741809, false, ComposableLambdaSingletons.Companion.getBririVelLambda1());

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-347527782, false, ComposableLambdaSingletons.Companion.getBririVelLambda2());
}
