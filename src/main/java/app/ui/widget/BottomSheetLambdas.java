/*
 * Holds the bottom-sheet composable lambda, built once over SingletonLambda kind 0 and keyed by
 * the same number that lambda traces with.
 */
package app.ui.widget;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BottomSheetLambdas {
    public static final ComposableLambda bottomSheetComposable = ComposableLambdaKt.composableLambdaInstance(2136721030, false, SingletonLambda.bottomSheetInstance);
}
