/*
 * Function object that returns the milliseconds elapsed since the start time of the wR1 in the
 * owner's b field, which must be an FR1; with no start info it returns roughly zero.
 */
package unnamed;

public final class ElapsedTimeSupplier extends CI0 implements re0 {
    public final Nt0 owner;

    public ElapsedTimeSupplier(Nt0 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Nt0 source = this.owner;
        ip0 holder = source.r;
        long currentTimeMillis = System.currentTimeMillis();
        wR1 startInfo = ((FR1) source.b).f;
        // Milliseconds since the recorded start time
        return currentTimeMillis - (startInfo != null ? startInfo.getStartTime() : System.currentTimeMillis());
    }
}
