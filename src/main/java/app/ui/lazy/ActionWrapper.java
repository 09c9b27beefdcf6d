/*
 * Wraps a no-argument action so that calling it runs the action once, drops whatever the action
 * returns and gives back Unit.
 */
package app.ui.lazy;

/**
 * ActionWrapper - runs the wrapped action and returns Unit; the kind only
 * tells the call sites apart.
 */
public final class ActionWrapper implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;

    public ActionWrapper(kotlin.jvm.functions.Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object invoke() {
        // All four branches are identical, and any kind outside 1 to 3 goes to the default, so
        // kind never changes what happens.
        switch (kind) {
            default:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 2:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 3:
                action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
