package app.privacy;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1;

    public static final ComposableLambda lambda2;

    static {
        // Each lambda is built once; its body is the button label object's composable Content.
        // The integer is its Compose group key, and false marks it as not tracked.
        lambda1 = ComposableLambdaKt.composableLambdaInstance(1269013348, false, (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
            PrivacyAgreeButtonContent.INSTANCE.Content(scope, composer, changed);
            return Unit.INSTANCE;
        });
        lambda2 = ComposableLambdaKt.composableLambdaInstance(1821466289, false, (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
            PrivacyDisagreeButtonContent.INSTANCE.Content(scope, composer, changed);
            return Unit.INSTANCE;
        });
    }
}
