/*
 * Iterator in which each of its three operations is sent through StateHandle.access with an
 * IteratorOperation constant, so the actual work is done by the shared state behind the handle.
 */
package collection;

import ads.mediation.adapter.StateHandle;
import ads.mediation.adapter.StateHolder;

import java.util.Iterator;

public final class ItemIterator extends StateHandle implements Iterator, T3.a_2 {
    public ItemIterator(StateHolder state) {
        super(state);
    }

    @Override
    public final boolean hasNext() {
        Object result = access(IteratorOperation.HAS_NEXT);
        return (Boolean) result;
    }

    @Override
    public final Object next() {
        return access(IteratorOperation.NEXT);
    }

    @Override
    public final void remove() {
        access(IteratorOperation.REMOVE);
    }
}
