/*
 * Coroutine context element that Kotlin calls with exceptions no coroutine in its context caught;
 * it is bound to one p.
 */
package app.imageloader;

import D.p;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import l5.w_2;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ImageLoadExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final p imageLoader;

    public ImageLoadExceptionHandler(p imageLoader) {
        // w_2.a is the key under which a coroutine context finds this handler.
        super(w_2.a);
        this.imageLoader = imageLoader;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable exception) {
        this.imageLoader.getClass();
    }
}
