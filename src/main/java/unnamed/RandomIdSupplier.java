package unnamed;

public final class RandomIdSupplier implements NodeSupplier {
    @Override
    public final long getAsLong() {
        // The result always lies between 2^40 and 2^48 - 1.
        byte[] bytes = RandomBytes.generate(8);
        // keep the low 48 bits and set bit 40
        return ByteUtils.readLong(0, bytes, bytes.length) & 0xffffffffffffL | 0x10000000000L;
    }
}
