/*
 * Holds a kind, three c0.b values that toString prints as start, end and offset, and a flag; a
 * builds a new t_2 from the given layer and this object, without using its other two arguments.
 */
package d0;

import V.i;
import V.s_2;

import X.d;
import X.t_2;

public final class q implements b {
    public final int a;
    public final c0.b b;
    public final c0.b c;
    public final c0.b d;
    public final boolean e;

    public q(String name, int kind, c0.b start, c0.b end, c0.b offset, boolean flag) {
        this.a = kind;
        this.b = start;
        this.c = end;
        this.d = offset;
        this.e = flag;
    }

    @Override
    public final d a(s_2 drawable, i composition, e0.b layer) {
        return new t_2(layer, this);
    }

    @Override
    public final String toString() {
        return "Trim Path: {start: " + this.b + ", end: " + this.c + ", offset: " + this.d + "}";
    }
}
