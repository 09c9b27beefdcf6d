/*
 * Continuation state for DiscoverViewModel.loadList that keeps the resume value and a state word,
 * and on resumption hands itself back to loadList so the suspended call continues.
 */
package app.discover;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.brirarix.picture.core.home.tab.discover.DiscoverViewModel;

public final class LoadListContinuation extends ContinuationImpl {
    public DiscoverViewModel model;
    public Object result;
    public int state;
    public final DiscoverViewModel this$0;

    public LoadListContinuation(DiscoverViewModel discoverViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = discoverViewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // loadList receives only this object, so the resume value must be stored here before the
        // call.
        this.result = value;
        // the sign bit marks the continuation as resumed
        this.state |= Integer.MIN_VALUE;
        return DiscoverViewModel.loadList(this.this$0, this);
    }
}
