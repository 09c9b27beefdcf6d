package app.me.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * This is built once when the class loads and then shared. -1861779376 is the group key for
     * SuanfaSingletonLambda.
     */
    public static final ComposableLambda suanfaLambda = ComposableLambdaKt.composableLambdaInstance(-1861779376, false, SuanfaSingletonLambda.INSTANCE);
}
