/*
 * Turns a page index into a launched coroutine that scrolls a PagerState, choosing among nine
 * scroll implementations by kind. The handler is a Function1, so it can be handed over wherever a
 * page callback is taken. invoke returns Unit as soon as launch has queued the work, before the
 * scroll finishes. Every branch launches in the stored scope with the empty context and the
 * default start.
 */
package app.home;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.pager.PagerState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import ai.photo.ui.ScrollToPageSuspend;
import app.discover.ScrollToPageEffect;
import app.bririvel.PagerScrollToPage;
import app.pages.ScrollToPageLambda;
import app.belrerix.PagerScrollCoroutine;

public final class PagerScrollHandler implements Function1 {
    /**
     * Values 0 to 7 pick a branch; any other value, negatives included, uses the default branch.
     */
    public final int kind;
    /**
     * Owns the launched jobs: cancelling this scope also cancels any scroll that is still running.
     */
    public final CoroutineScope scope;
    public final PagerState pagerState;

    /**
     * Each case launches the screen's own suspend scroll; the suspend functions and classes without a
     * coroutine form of their own are started through a lambda that passes the coroutine's
     * continuation on.
     */
    @Override
    public final Object invoke(Object pageArg) {
        // pageArg must be a non-null Integer; unboxing null throws NullPointerException.
        int page = (Integer) pageArg;
        // A fresh scroll object holding pagerState and page is built on each call, so two quick
        // calls launch two separate coroutines that both drive the same pager.
        switch (this.kind) {
            case 0:
                LifePageScrollCoroutine lifePageScrollCoroutine = new LifePageScrollCoroutine(this.pagerState, page);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, lifePageScrollCoroutine);
                break;
            case 1:
                // The lambda branches ignore their scope parameter and pass only the continuation
                // on to the suspend call.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> app.chat2.ScrollToPageCoroutineKt.scrollToPage(pagerState, page, continuation));
                break;
            case 2:
                ScrollToPageEffect scrollToPageEffect = new ScrollToPageEffect(this.pagerState, page);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, scrollToPageEffect);
                break;
            case 3:
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> app.me.settings.ScrollToPageCoroutineKt.ScrollToPageCoroutine(pagerState, page, continuation));
                break;
            case 4:
                ScrollToPageSuspend scrollToPageSuspend = new ScrollToPageSuspend(this.pagerState, page);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> scrollToPageSuspend.invokeSuspend(continuation));
                break;
            case 5:
                PagerScrollCoroutine pagerScrollCoroutine = new PagerScrollCoroutine(this.pagerState, page);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, pagerScrollCoroutine);
                break;
            case 6:
                ScrollToPageLambda scrollToPageLambda = new ScrollToPageLambda(this.pagerState, page);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, scrollToPageLambda);
                break;
            case 7:
                app.bririvel.ScrollToPageCoroutine bririVelScrollCoroutine = new app.bririvel.ScrollToPageCoroutine(this.pagerState, page);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> bririVelScrollCoroutine.run(continuation));
                break;
            default:
                PagerScrollToPage pagerScrollToPage = new PagerScrollToPage(this.pagerState, page);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> pagerScrollToPage.invoke(continuation));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The constructor takes kind, pagerState, scope in that order, which differs from the field
     * order.
     */
    public PagerScrollHandler(int kind, PagerState pagerState, CoroutineScope scope) {
        this.kind = kind;
        this.scope = scope;
        this.pagerState = pagerState;
    }
}
