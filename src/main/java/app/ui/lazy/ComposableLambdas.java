/*
 * Holds one static composable lambda that draws CancelButtonContent's content inside the caller's
 * RowScope.
 */
package app.ui.lazy;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * ComposableLambdas - holds the composable lambda instance backed by CancelButtonContent.
 */
public abstract class ComposableLambdas {
    /**
     * Created once when the class loads, with a fixed key and tracking turned off, so every user
     * shares the same instance.
     */
    public static final ComposableLambda composableLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    1918201831,
                    false,
                    (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
                        // Passes the row scope, the composer and the change flags through
                        // unchanged, then returns Unit as Function3 requires.
                        CancelButtonContent.INSTANCE.Content(scope, composer, changed);
                        return Unit.INSTANCE;
                    });
}
