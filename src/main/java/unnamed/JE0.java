/*
 * Forwards a three-argument invoke to the JE0 held in the Lazy in its KE0's p field, then returns
 * Ri2.a; u() returns that same KE0.
 */
package unnamed;

import kotlin.Lazy;

public final class JE0 extends uF0 implements Fe0 {
    public final KE0 j;

    public JE0(KE0 j) {
        this.j = j;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        ((JE0) ((Lazy) this.j.p).getValue()).call(p0, p1, p2);
        return Ri2.a;
    }

    @Override
    public final vF0 u() {
        return this.j;
    }
}
