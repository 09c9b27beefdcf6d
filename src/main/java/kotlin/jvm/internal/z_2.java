/*
 * Base for property references that take one argument, the receiver. The getter and delegate come
 * from the reflected object built by H_2.a.g(this), and invoke(arg1) returns get(arg1).
 */
package kotlin.jvm.internal;

import reflect.CallableElement;
import reflect.OneArgProperty;
import reflect.OneArgPropertyGetter;

public abstract class z_2 extends B_2 implements OneArgProperty {

    @Override
    public OneArgPropertyGetter getGetter() {
        return ((OneArgProperty)getReflected()).getGetter();
    }

    @Override
    public CallableElement computeReflected() {
        return H_2.a.g(this);
    }

    @Override
    public Object getDelegate(Object receiver) {
        // The receiver is handed on to the reflected property, so the delegate is looked up for
        // that particular object.
        return ((OneArgProperty)getReflected()).getDelegate(receiver);
    }

    @Override
    public Object invoke(Object arg1) {
        return get(arg1);
    }

    public z_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
