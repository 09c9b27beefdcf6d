package app.imageloader;

import D.p;

import J3.a_2;
import J3.i;

import l5.w_2;
import l5.x_2;

/**
 * Coroutine exception handler bound to one loader.
 */
public final class ImageLoadExceptionHandler extends a_2 implements x_2 {
    public final p imageLoader;

    public ImageLoadExceptionHandler(p imageLoader) {
        super(w_2.a);
        this.imageLoader = imageLoader;
    }

    @Override // l5.x_2
    public final void handleException(i context, Throwable exception) {
        this.imageLoader.getClass();
    }
}
