/*
 * Holds three composable lambda singletons, built once when the class loads, that wrap
 * BackIconLambda, VipImageLambda and BuyButtonTextLambda.
 */
package app.vip.buy;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class VipBuyComposables {
    /**
     * The key given here equals the trace key used inside BackIconLambda, and false is the tracked
     * argument.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1042016982, false, BackIconLambda.INSTANCE);
    // The Kotlin objects are called through their typed invoke: their Function supertypes lack the
    // erased invoke a ComposableLambda calls.
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1054015845, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        VipImageLambda.INSTANCE.invoke(composer, changed);
        return Unit.INSTANCE;
    });
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1622397143, false, (Function3<BoxScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
        BuyButtonTextLambda.INSTANCE.invoke(scope, composer, changed);
        return Unit.INSTANCE;
    });
}
