/*
 * Holds one shared, non-tracking composable wrapper around ImageListSingleton, created once and
 * reused rather than rebuilt for each composition.
 */
package app.ui.component;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda ImageListLambda = ComposableLambdaKt.composableLambdaInstance(-1702552068, false, ImageListSingleton.INSTANCE);
}
