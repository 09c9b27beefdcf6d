/*
 * Abstract base over B_2 that adds MutableProperty; the constructor forwards all five arguments
 * unchanged.
 */
package kotlin.jvm.internal;

import reflect.MutableProperty;

public abstract class v_2 extends B_2 implements MutableProperty {
    public v_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
