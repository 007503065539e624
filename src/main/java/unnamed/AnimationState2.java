/*
 * Pairs a range object with a float value: queries are answered by the range, while e stores the
 * value and reports whether it was already current.
 */
package unnamed;

import java.util.List;

public final class AnimationState2 implements tm {
    public final Object range;
    public float value;

    public static final AnimationState2 IDLE = new AnimationState2(
            new Ls(Integer.MIN_VALUE, false), 0.0f);

    public AnimationState2(Ls range, float value) {
        this.range = range;
        this.value = value;
    }

    public AnimationState2(List list) {
        // -1 marks that no value is held yet, so a first e(0.5) stores 0.5 and returns false, and
        // a second e(0.5) returns true.
        this.value = -1.0f;
        this.range = (PG0) list.get(0);
    }

    @Override
    public boolean e(float f) {
        if (this.value == f) {
            return true;
        }

        this.value = f;
        return false;
    }

    @Override
    public PG0 f() {
        Object obj = this.range;
        return (PG0) obj;
    }

    @Override
    public boolean h(float f) {
        // The argument is ignored; the answer comes only from the range.
        return !((PG0) this.range).c();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public float k() {
        return ((PG0) this.range).b();
    }

    @Override
    public float t() {
        return ((PG0) this.range).a();
    }
}
