/*
 * Three static composable lambdas that all wrap BlankComposable.INSTANCE. Each is created once
 * under its own distinct key.
 */
package app.ui.widget;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda sheetLambda = ComposableLambdaKt.composableLambdaInstance(922125450, false, BlankComposable.INSTANCE);
    public static final ComposableLambda widgetLambda = ComposableLambdaKt.composableLambdaInstance(1343468310, false, BlankComposable.INSTANCE);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(1276467332, false, BlankComposable.INSTANCE);
}
