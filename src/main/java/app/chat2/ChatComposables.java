/*
 * Exposes one composable lambda, created once at class load, that wraps the spacer item composable
 * under a fixed key with tracking off.
 */
package app.chat2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChatComposables {
    public static final ComposableLambda INSTANCE = ComposableLambdaKt.composableLambdaInstance(
            1836393600,
            false,
            SpacerItemComposableKt.getSpacerItemComposable()
    );
}
