/*
 * Mutable property reference whose receiver arrives with each call. get and set invoke the getter
 * and setter, cast to FunctionCaller, with the receiver as the first argument and, for set, the
 * new value second.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KClass;

import reflect.ClassElement;
import reflectimpl.FunctionCaller;

public class u extends t_2 {
    public u(ClassElement owner, String name, String signature) {
        // Flags are 0 when the owner is a KClass and 1 otherwise; the owner class passed up comes
        // from its d().
        super(e.NO_RECEIVER, ((f) owner).d(), name, signature, owner instanceof KClass ? 0 : 1);
    }

    public u(Class owner, String name, String signature, int flags) {
        super(e.NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public Object get(Object receiver) {
        return ((FunctionCaller)getGetter()).call(new Object[] {receiver});
    }

    @Override
    public void set(Object receiver, Object value) {
        ((FunctionCaller)getSetter())
                .call(new Object[] {receiver, value});
    }
}
