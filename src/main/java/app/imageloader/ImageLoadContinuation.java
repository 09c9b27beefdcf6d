/*
 * Keeps the state of a suspended p.a call so that it can be resumed; the job, request, target and
 * bitmap fields carry its values between suspensions.
 */
package app.imageloader;

import D.d;
import D.p;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import O.f;

import android.graphics.Bitmap;

import coil.request.RequestDelegate;

public final class ImageLoadContinuation extends ContinuationImpl {
    public d job;
    public p imageLoader;
    public final p owner;
    public RequestDelegate request;
    public f target;
    public Bitmap bitmap;
    public Object result;
    public int state;

    public ImageLoadContinuation(p owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of state marks this continuation as a resume, so re-entry into p.a
        // goes on from the saved step instead of starting over.
        this.state |= Integer.MIN_VALUE;
        return p.a(this.owner, null, 0, this);
    }
}
