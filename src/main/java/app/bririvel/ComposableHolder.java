package app.bririvel;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHolder {
    /**
     * Passed to ShuZiRenScreen's Scaffold as its content.
     */
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1826209085, false, ShuZiRenScreenLambda.Companion.getInstance());
}
