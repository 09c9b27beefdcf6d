/*
 * Suspending lambda that, when handed a coroutine scope, starts the j_2 work for one request f of
 * loader p inside that scope.
 */
package app.imageloader;

import D.j_2;
import D.p;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import O.f;

import kotlin.jvm.functions.Function2;

import coil.target.GenericViewTarget;

import kotlinx.coroutines.BuildersKt;
import l5.K_2;
import kotlinx.coroutines.CoroutineScope;

import picture.util.MiscUtils;

/**
 * One start of the request coroutine; the scope handed in becomes value, and the start returns
 * the job it launches there.
 */
public final class ImageRequestJob extends SuspendLambda implements Function2 {
    public final p imageLoader;
    public final f target;
    public Object value;

    /**
     * The request is kept in target; create hands loader and request on to every fresh copy.
     */
    public ImageRequestJob(p imageLoader, Continuation continuation, f request) {
        super(2, continuation);
        this.target = request;
        this.imageLoader = imageLoader;
    }

    /**
     * Makes a new instance sharing loader and request and stores value, the scope, which
     * invokeSuspend casts and reads.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        f request = this.target;
        ImageRequestJob imageRequestJob = new ImageRequestJob(this.imageLoader, continuation, request);
        imageRequestJob.value = value;
        return imageRequestJob;
    }

    /**
     * Builds a fresh instance and runs it at once with Unit as its result; the job that
     * invokeSuspend returns is not passed back, and Unit is returned.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        ImageRequestJob imageRequestJob = (ImageRequestJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        imageRequestJob.invokeSuspend(unit);
        return unit;
    }

    /**
     * Needs value set by create: the scope stored there is the one B_2.d starts the j_2 work in,
     * with q5.o_2.a.d and 2 as further arguments.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        MiscUtils.throwIfFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        s5.e defaultDispatcher = K_2.a;
        f request = this.target;
        Object job = B_2.d(coroutineScope, q5.o_2.a.d, new j_2(this.imageLoader, null, request), 2);
        ((GenericViewTarget) (Object) request.c).getClass();
        return job;
    }
}
