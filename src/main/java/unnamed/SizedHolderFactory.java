/*
 * Zero-argument factory that builds a new SizedHolder from the stored long handle on each invoke.
 */
package unnamed;

public final class SizedHolderFactory extends CI0 implements re0 {
    public final long handle;

    public SizedHolderFactory(long handle) {
        super(0);
        this.handle = handle;
    }

    @Override
    public final Object invoke() {
        return new SizedHolder(this.handle);
    }
}
