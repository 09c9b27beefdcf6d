package app.bririvel;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class ComposableHolder {
    /**
     * Passed to ShuZiRenScreen's Scaffold as its content (a lambda forwarding to the composable
     * invoke of ShuZiRenScreenLambda, which is no function type itself).
     */
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1826209085, false, (Function3<PaddingValues, Composer, Integer, Unit>) (padding, composer, changed) -> { ShuZiRenScreenLambda.Companion.getInstance().invoke(padding, composer, changed); return Unit.INSTANCE; });
}
