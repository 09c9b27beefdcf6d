package app.me.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MeTabComposables {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(2117919655, false, SwitchComposableLambda.meTabLambda);
    /**
     * The key here equals the trace key inside the wrapped branch of SettingLambdas.
     */
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-1028370615, false, SettingLambdas.imageLambda);
}
