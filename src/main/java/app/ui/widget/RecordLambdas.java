/*
 * Holds the record composable lambda, built once over SingletonLambda kind 2 and keyed to match
 * that branch's trace key.
 */
package app.ui.widget;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RecordLambdas {
    public static final ComposableLambda recordLambda = ComposableLambdaKt.composableLambdaInstance(1103358005, false, SingletonLambda.recordInstance);
}
