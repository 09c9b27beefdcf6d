package app.me.settings;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class ComposableSingletons {
    /**
     * This is built once when the class loads and then shared. -1861779376 is the group key for
     * the settings list's first item (SpacerItemLambda), which the list read as topItem.
     */
    public static final ComposableLambda suanfaLambda = ComposableLambdaKt.composableLambdaInstance(-1861779376, false, (Function3<LazyItemScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
        SpacerItemLambda.INSTANCE.invoke(scope, composer, changed);
        return Unit.INSTANCE;
    });
}
