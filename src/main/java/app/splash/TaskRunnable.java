package app.splash;

import app.ui.widget.DeferredAction;

import com.brirarix.picture.ads.splash.SplashAdsActivity;

// Runs one of several actions on target; kind selects which one.
public final class TaskRunnable implements Runnable {
    /**
     * Selects the action in run: 0 closes the splash ad screen, 3 performs a deferred action.
     */
    public final int kind;
    /**
     * Must have the type the chosen kind casts to, or run throws ClassCastException.
     */
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                int staticMarker = SplashAdsActivity.staticMarker;
                ((SplashAdsActivity) target).finish();
                return;
            case 3:
                ((DeferredAction) target).invoke();
                return;
            // The other kinds (1, 2 and 4 and up) were library routines R8 merged in here; they are
            // kept, moved out, in TaskRunnableLibraryCopies.java and do nothing here.
            default:
                return;
        }
    }
}
