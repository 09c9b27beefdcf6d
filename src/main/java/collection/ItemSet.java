/*
 * Abstract Set that adds nothing beyond passing its holder to ItemCollection.
 */
package collection;

import ads.mediation.adapter.StateHolder;

import java.util.Set;

public abstract class ItemSet extends ItemCollection implements Set, T3.f {
    public ItemSet(StateHolder state) {
        super(state);
    }
}
