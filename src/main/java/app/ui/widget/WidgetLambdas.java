/*
 * Two static composable lambdas: a header over BlankComposable.INSTANCE and a body over
 * WidgetTextLambda, whose trace key 1424077969 matches the body's key.
 */
package app.ui.widget;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WidgetLambdas {
    public static final ComposableLambda widgetHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-374798932, false, BlankComposable.INSTANCE);
    public static final ComposableLambda widgetBodyLambda = ComposableLambdaKt.composableLambdaInstance(1424077969, false, WidgetTextLambda.INSTANCE);
}
