package app.ui.widget;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PermissionLambdas {
    public static final ComposableLambda permissionHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-1849540926, false, PermissionCancelTextKt.permissionCancelText);
    /**
     * Uses the same key, 421798791, as the trace event in PermissionTitleLambda. Change both
     * together.
     */
    public static final ComposableLambda permissionTitleLambda = ComposableLambdaKt.composableLambdaInstance(421798791, false, PermissionTitleLambda.INSTANCE);
}
