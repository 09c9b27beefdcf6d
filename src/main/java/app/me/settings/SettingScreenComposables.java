package app.me.settings;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * These instances are built once at class load. firstLambda's key 1115114615 equals the trace key
 * in the titleLambda branch of SettingLambdas. secondLambda is the settings list inside the page's
 * box (SwitchComposableLambda kind 0), thirdLambda the scaffold content holding that box
 * (PaddedBoxLambda).
 */
public abstract class SettingScreenComposables {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(1115114615, false, SettingLambdas.titleLambda);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(809732432, false, (Function3<Object, Composer, Integer, Unit>) (scope, composer, changed) -> {
        SwitchComposableLambda.Companion.getITEM_INSTANCE().invoke(scope, composer, changed);
        return Unit.INSTANCE;
    });
    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(-598754878, false, (Function3<PaddingValues, Composer, Integer, Unit>) (padding, composer, changed) -> {
        PaddedBoxLambda.INSTANCE.invoke(padding, composer, changed);
        return Unit.INSTANCE;
    });
}
