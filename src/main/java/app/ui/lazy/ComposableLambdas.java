package app.ui.lazy;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * ComposableLambdas - holds the composable lambda instance backed by CancelButtonContent.
 */
public abstract class ComposableLambdas {
    /**
     * The key must stay stable across builds. false creates the lambda as untracked, once per
     * class load.
     */
    public static final ComposableLambda composableLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    1918201831,
                    false,
                    CancelButtonContent.INSTANCE
            );
}
