/*
 * Pre-draw listener that waits until a ViewTarget can report a size, then resumes the suspended
 * caller with that size. Each pre-draw asks currentSize, and null means keep waiting. Once a size
 * is available, the listener removes itself from the observer it was registered on, or from the
 * view's current observer if that one is no longer alive, and resumes the continuation. It always
 * returns true, so drawing is never cancelled.
 */
package app.size;

import android.view.ViewTreeObserver;

import kotlin.coroutines.Continuation;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final Continuation continuation;
    public final ViewTreeObserver observer;
    /**
     * Guards against resuming the continuation twice.
     */
    public boolean resumed;
    public final ViewTarget target;

    public PreDrawListener(ViewTarget viewTarget, ViewTreeObserver viewTreeObserver, Continuation continuation) {
        this.target = viewTarget;
        this.observer = viewTreeObserver;
        this.continuation = continuation;
    }

    @Override
    public final boolean onPreDraw() {
        ViewTarget viewTarget = this.target;
        DstSize size = viewTarget.currentSize();
        // A null size, e.g. before layout, leaves the listener registered for the next pre-draw.
        if (size != null) {
            ViewTreeObserver viewTreeObserver = this.observer;
            // A dead observer cannot be modified, so removal goes through the view's live
            // observer.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(this);
            } else {
                viewTarget.view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            // Resume only once, even if pre-draw fires again before removal takes effect
            if (!this.resumed) {
                this.resumed = true;
                this.continuation.resumeWith(size);
            }
        }
        return true;
    }
}
