package app.ui.widget;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in body for the composable singletons whose code the decompiled sources don't hold and
 * that nothing reads: ComposableLambdas.headerLambda, WidgetLambdas.widgetHeaderLambda and the
 * three of ComposableLambdaHolder (the decompiled holders named their classes after unrelated ones:
 * MeMenuType, AiTabComponentsKt, BuyParams, ItemKeyAdapterLazy). Each keeps its key and draws
 * nothing, like the empty bodies of SingletonLambda.
 */
public final class BlankComposable implements Function2 {
    public static final BlankComposable INSTANCE = new BlankComposable();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
