package app.imageloader;

import D.j_2;
import D.p;

import F3.s_2;

import J3.d;

import L3.i;

import O.f;

import S3.n;

import coil.target.GenericViewTarget;

import l5.B_2;
import l5.K_2;
import l5.z_2;

import picture.util.MiscUtils;

/**
 * One start of the request coroutine; the scope handed in becomes value.
 */
public final class ImageRequestJob extends i implements n {
    public final p imageLoader;
    public final f target;
    public Object value;

    public ImageRequestJob(p imageLoader, d continuation, f request) {
        super(2, continuation);
        this.target = request;
        this.imageLoader = imageLoader;
    }

    @Override
    public final d create(Object value, d continuation) {
        f request = this.target;
        ImageRequestJob imageRequestJob = new ImageRequestJob(this.imageLoader, continuation, request);
        imageRequestJob.value = value;
        return imageRequestJob;
    }

    @Override // S3.n
    public final Object invoke(Object scope, Object continuation) {
        // invoke always works on a fresh copy from create, never on this instance.
        ImageRequestJob imageRequestJob = (ImageRequestJob) create((z_2) scope, (d) continuation);
        s_2 unit = s_2.a;
        imageRequestJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed into the resume is rethrown before anything is launched.
        MiscUtils.throwIfFailure(result);
        z_2 coroutineScope = (z_2) this.value;
        s5.e defaultDispatcher = K_2.a;
        f request = this.target;
        B_2.d(coroutineScope, q5.o_2.a.d, new j_2(this.imageLoader, null, request), 2);
        ((GenericViewTarget) (Object) request.c).getClass();
        T.h.c(null);
        throw null;
    }
}
