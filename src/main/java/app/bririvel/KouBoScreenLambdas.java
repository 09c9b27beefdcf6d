/*
 * Builds the screen's composable lambdas once, when the class loads, so every composition reuses
 * the same instances. Two of them delegate to shared LambdaFunction kinds, and one forwards the
 * padding to the screen's content lambda.
 */
package app.bririvel;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class KouBoScreenLambdas {
    /**
     * This key equals the trace key that LambdaFunction kind 0 reports.
     */
    public static final ComposableLambda screenLambda = ComposableLambdaKt.composableLambdaInstance(-1457525246, false, LambdaFunction.ZERO);

    public static final ComposableLambda uploadLambda = ComposableLambdaKt.composableLambdaInstance(1654424515, false, LambdaFunction.ONE);

    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-1539755507, false, (Function3<PaddingValues, Composer, Integer, Unit>) (values, composer, changed) -> {
        KouBoScreenLambda.Companion.getInstance().invoke(values, composer, changed);
        return Unit.INSTANCE;
    });
}
