package buy;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.vip.buy.BuyButtonTextLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Lambdas are created once when this class loads and then reused, so recomposition sees the same
 * instance. The numeric key gives each lambda its identity. lambda2 is the confirm dialog's "同意"
 * label, shared with the VIP page. The page's other four lambdas are not kept: nothing reads them
 * and their bodies are not in the tree.
 */
public abstract class ComposableSingletons {

  public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1883086946, false, (Function3<BoxScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
    BuyButtonTextLambda.INSTANCE.invoke(scope, composer, changed);
    return Unit.INSTANCE;
  });

}
