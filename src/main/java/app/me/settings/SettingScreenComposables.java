package app.me.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * These instances are built once at class load. firstLambda's key 1115114615 equals the trace key
 * in the titleLambda branch of SettingLambdas.
 */
public abstract class SettingScreenComposables {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(1115114615, false, SettingLambdas.titleLambda);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(809732432, false, SwitchComposableLambda.settingScreenLambda);
    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(-598754878, false, SettingContentLambda.INSTANCE);
}
