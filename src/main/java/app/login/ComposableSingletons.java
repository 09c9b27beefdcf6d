/*
 * Holds the login screen's composable lambdas as static singletons, so each is created once and
 * reused on every recomposition.
 */
package app.login;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: LoginScreen2.kt */
public abstract class ComposableSingletons {
    public static final ComposableLambda agreementComposable = ComposableLambdaKt.composableLambdaInstance(1001577712, false, LoginButtonLabelKt.getLoginButtonLabel());
    /**
     * The key is the same value CodeHintLambda passes to traceEventStart; the phone hint below
     * pairs with PhoneHintLambda the same way.
     */
    public static final ComposableLambda codeHintComposable = ComposableLambdaKt.composableLambdaInstance(1843243616, false, CodeHintLambda.INSTANCE);
    public static final ComposableLambda phoneHintComposable = ComposableLambdaKt.composableLambdaInstance(1842719273, false, PhoneHintLambda.INSTANCE);
}
