package buy;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Lambdas are created once when this class loads and then reused, so recomposition sees the same
 * instance. The numeric key gives each lambda its identity.
 */
public abstract class ComposableSingletons {

  public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(207177415, false, Lambda1Content.INSTANCE);

  public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1883086946, false, Lambda2Content.INSTANCE);

  public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-714909002, false, Lambda3Content.INSTANCE);

  public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1621628300, false, Lambda4Content.INSTANCE);

  public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1093310978, false, Lambda5Content.INSTANCE);

}
