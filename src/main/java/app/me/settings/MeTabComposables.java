/*
 * Holds two composable lambda instances for the "me" tab, built once when the class loads and then
 * shared.
 */
package app.me.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class MeTabComposables {
    // The logout label (SwitchComposableLambda kind 1).
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(2117919655, false, (Function3<Object, Composer, Integer, Unit>) (scope, composer, changed) -> {
        SwitchComposableLambda.Companion.getBUTTON_INSTANCE().invoke(scope, composer, changed);
        return Unit.INSTANCE;
    });
    /**
     * The key -1028370615 equals the trace key in the image branch of SettingLambdas, which draws
     * the picture.
     */
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-1028370615, false, SettingLambdas.imageLambda);
}
