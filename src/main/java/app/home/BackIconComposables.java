package app.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * 返回图标可组合项
 */
public abstract class BackIconComposables {
    /**
     * 可组合项 Lambda
     */
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(
            -271418074,
            false,
            BackIconLambda.INSTANCE
    );
}
