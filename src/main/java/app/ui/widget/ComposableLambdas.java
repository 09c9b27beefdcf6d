/*
 * Holds two static composable lambda wrappers, built once at class load. Each has a fixed group
 * key, and the false argument marks it untracked.
 */
package app.ui.widget;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Composable lambda instances without captured arguments, keyed by their group.
public abstract class ComposableLambdas {

    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-1755036778, false, BlankComposable.INSTANCE);
    /**
     * This uses the same key, 1557631162, as the trace event inside BackIconComposable.
     */
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(1557631162, false, BackIconComposable.instance);
}
