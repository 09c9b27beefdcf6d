/*
 * Declares twelve extension descriptors, each tying a containing default instance to a field
 * number, a field type and a default value, and registerAllExtensions adds all twelve to a
 * registry. The descriptors are built once, when the class is first initialized: integerExtension
 * by its own initializer, the rest in the static block after it, in textual order.
 */
package app.proto;

import B4.C_2;
import B4.G_2;
import B4.Q_2;
import B4.W_2;
import B4.Z_2;
import B4.d;
import B4.g_2;
import B4.j_2;
import B4.l;
import B4.t_2;
import B4.y_2;

import H4.P_2;
import H4.S_2;
import H4.p;
import H4.q;

public abstract class ProtoExtensions {
    public static final p integerExtension = q.g(C_2.k, 0, null, 151, S_2.INT32, Integer.class);
    public static final p firstMessageExtension;
    public static final p secondMessageExtension;
    public static final p thirdMessageExtension;
    public static final p fourthMessageExtension;
    public static final p fifthMessageExtension;
    public static final p sixthMessageExtension;
    public static final p nestedMessageExtension;
    public static final p seventhMessageExtension;
    public static final p eighthMessageExtension;
    public static final p ninthMessageExtension;
    public static final p tenthMessageExtension;

    static {
        // Each q.f call gives field number 150, type g_2 and default g_2.g on a different
        // containing instance, so reusing 150 causes no clash.
        j_2 firstContaining = j_2.J;
        g_2 defaultValue = g_2.g;
        P_2 messageType = S_2.MESSAGE;
        firstMessageExtension = q.f(firstContaining, defaultValue, 150, messageType, g_2.class);
        secondMessageExtension = q.f(l.i, defaultValue, 150, messageType, g_2.class);
        thirdMessageExtension = q.f(y_2.u, defaultValue, 150, messageType, g_2.class);
        // G_2.u carries four extensions, at 150, 151, 152 and 153; each of those numbers is used
        // only once on it.
        G_2 sharedContaining = G_2.u;
        fourthMessageExtension = q.f(sharedContaining, defaultValue, 150, messageType, g_2.class);
        fifthMessageExtension = q.f(sharedContaining, defaultValue, 152, messageType, g_2.class);
        sixthMessageExtension = q.f(sharedContaining, defaultValue, 153, messageType, g_2.class);
        d nestedDefault = d.p;
        // The only extension of type d is built through q.g and takes d.p twice, where the g_2
        // ones go through q.f with a single default.
        nestedMessageExtension = q.g(sharedContaining, nestedDefault, nestedDefault, 151, messageType, d.class);
        seventhMessageExtension = q.f(t_2.g, defaultValue, 150, messageType, g_2.class);
        eighthMessageExtension = q.f(Z_2.l, defaultValue, 150, messageType, g_2.class);
        ninthMessageExtension = q.f(Q_2.t, defaultValue, 150, messageType, g_2.class);
        tenthMessageExtension = q.f(W_2.m, defaultValue, 150, messageType, g_2.class);
    }

    /**
     * Adds each descriptor once, in declaration order; a descriptor left out here is not in the
     * registry afterward.
     */
    public static void registerAllExtensions(H4.j_2 registry) {
        registry.a(integerExtension);
        registry.a(firstMessageExtension);
        registry.a(secondMessageExtension);
        registry.a(thirdMessageExtension);
        registry.a(fourthMessageExtension);
        registry.a(fifthMessageExtension);
        registry.a(sixthMessageExtension);
        registry.a(nestedMessageExtension);
        registry.a(seventhMessageExtension);
        registry.a(eighthMessageExtension);
        registry.a(ninthMessageExtension);
        registry.a(tenthMessageExtension);
    }
}
