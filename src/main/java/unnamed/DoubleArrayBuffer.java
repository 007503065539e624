/*
 * Growable double array in which size counts the used entries. b grows the backing array to a
 * requested capacity, and a returns a copy trimmed to size, so callers never see the spare slots.
 */
package unnamed;

import java.util.Arrays;

public final class DoubleArrayBuffer extends Lr1 {
    public int size;
    public double[] data;

    @Override
    public final int d() {
        return this.size;
    }

    @Override
    public final Object a() {
        double[] copy = Arrays.copyOf(this.data, this.size);
        Zy0.p(copy, "copyOf(...)");
        return copy;
    }

    @Override
    public final void b(int requiredCapacity) {
        double[] current = this.data;
        if (current.length < requiredCapacity) {
            // Doubles the length unless the request is larger. Length 4 with a request of 5 grows
            // to 8, and a request of 20 grows to 20. A length of 0 doubles to 0, so the request is
            // used.
            int newLength = current.length * 2;
            if (requiredCapacity >= newLength) {
                newLength = requiredCapacity;
            }
            double[] copy = Arrays.copyOf(current, newLength);
            Zy0.p(copy, "copyOf(...)");
            this.data = copy;
        }
    }
}
