package app.vip.buy;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class VipBuyComposables {
    /**
     * Each lambda is built once at class load and then reused. The key of lambda1 matches the
     * trace key in BackIconLambda.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1042016982, false, BackIconLambda.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1054015845, false, VipBuyLambda2.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1622397143, false, VipBuyLambda3.INSTANCE);
}
