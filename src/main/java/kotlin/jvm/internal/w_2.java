/*
 * Keeps only the Java Class. Equality and hashing use that Class alone, so two wrappers of the
 * same class are equal.
 */
package kotlin.jvm.internal;

/**
 * Wraps a Java class for use where Kotlin reflection is not available.
 */
public final class w_2 implements f {

    public final Class a;

    public w_2(Class jClass, String name) {
        o_2.f(jClass, "jClass");
        this.a = jClass;
    }

    @Override
    public final Class d() {
        return a;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof w_2 && o_2.b(a, ((w_2) other).a);
    }

    @Override
    public final int hashCode() {
        return a.hashCode();
    }

    @Override
    public final String toString() {
        // The suffix shows in printed output that this is the wrapper, not a full reflective
        // class.
        return a.toString() + " (Kotlin reflection is not available)";
    }

}
