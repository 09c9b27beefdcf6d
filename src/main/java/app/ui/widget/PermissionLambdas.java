package app.ui.widget;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PermissionLambdas {
    /** The cancel label, already a composable lambda: wrapped again its slot would be read as (Composer, Int). */
    public static final kotlin.jvm.functions.Function3 permissionHeaderLambda = PermissionCancelTextKt.permissionCancelText;
    /**
     * Uses the same key, 421798791, as the trace event in PermissionTitleLambda. Change both
     * together.
     */
    public static final ComposableLambda permissionTitleLambda = ComposableLambdaKt.composableLambdaInstance(421798791, false, PermissionTitleLambda.INSTANCE);
}
