/*
 * Base for property references that take no argument. getGetter and getDelegate read from the
 * object returned by getReflected, which computeReflected obtains from H_2.a.f(this), and invoke()
 * just returns get().
 */
package kotlin.jvm.internal;

import reflect.CallableElement;
import reflect.NoArgProperty;
import reflect.NoArgPropertyGetter;

public abstract class x_2 extends B_2 implements NoArgProperty {

    @Override
    public NoArgPropertyGetter getGetter() {
        // Throws ClassCastException if the reflected object is not a NoArgProperty.
        return ((NoArgProperty)getReflected()).getGetter();
    }

    @Override
    public CallableElement computeReflected() {
        return H_2.a.f(this);
    }

    @Override
    public Object getDelegate() {
        return ((NoArgProperty)getReflected()).getDelegate();
    }

    @Override
    public Object invoke() {
        return get();
    }

    public x_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
