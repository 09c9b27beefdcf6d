package app.privacy;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1;

    public static final ComposableLambda lambda2;

    static {
        // Each lambda is built once. The integer is its Compose group key, and false marks it as
        // not tracked.
        lambda1 = ComposableLambdaKt.composableLambdaInstance(1269013348, false, PrivacyAgreeButtonContent.instance);
        lambda2 = ComposableLambdaKt.composableLambdaInstance(1821466289, false, PrivacyDisagreeButtonContent.instance);
    }
}
