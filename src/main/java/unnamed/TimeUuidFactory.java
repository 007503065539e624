/*
 * Builds time-based UUIDs. The constructors fill in any missing clock, node source and clock
 * sequence on the shared config object, so later factories built from the same config reuse them.
 * next() reads the clock under a lock, shifts the time by a fixed epoch offset, and fetches the
 * node and the sequence value for that timestamp. It then packs them into a version 1 or version 6
 * bit layout with the variant bits set. Mode 0 refuses to generate.
 */
package unnamed;

import java.time.Instant;
import java.util.SplittableRandom;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public final class TimeUuidFactory extends UuidFactoryBase {
    public static final int DOMAIN_PERSON = 0, DOMAIN_GROUP = 0, DOMAIN_ORG;
    public static final long GREGORIAN_OFFSET_100NS;
    /**
     * 0 makes next() throw, 2 selects the version 6 layout, and any other value selects the
     * version 1 layout.
     */
    public int mode;

    static {
        DOMAIN_ORG = 0;
        final Instant instant = UuidEpoch.BASE;
        long l = instant.getEpochSecond() * 10_000_000L;
        // The base instant in 100-nanosecond units, e.g. 1 second plus 500,000,000 nanos gives
        // 10,000,000 + 5,000,000 = 15,000,000.
        GREGORIAN_OFFSET_100NS = l + instant.getNano() / 100L;
    }

    /**
     * Held across reading the clock and advancing the sequence, so two threads cannot pair the
     * same timestamp with the same sequence step.
     */
    public final ReentrantLock lock = new ReentrantLock();
    public final ClockSource clock;
    public final NodeSupplier nodeSource;
    public final SequenceHolder sequence;

    public TimeUuidFactory(final UuidFactoryConfig config) {
        this(3, config, (byte) 0);
        this.mode = 0;
        new AtomicInteger();
    }

    public TimeUuidFactory(int mode, final UuidConfig uuidConfig) {
        this(mode, uuidConfig, (byte) 0);
        this.mode = 1;
    }

    public TimeUuidFactory(UuidFactoryConfig config, byte b) {
        this(7, config, (byte) 0);
        this.mode = 2;
    }

    /**
     * Does not set mode, so an instance built only through this constructor keeps mode 0.
     */
    public TimeUuidFactory(int i, UuidConfig builder, byte b) {
        super(i);
        NodeSupplier nodeSupplier;
        int initialSequence;

        if (builder.clock == null) {
            String property = System.getProperty("os.name");
            // A null os.name, or one not starting with "win" in any case, gets ClockSource(0).
            // Names starting with "win" get ClockSource(1).
            builder.clock = (property == null || !property.toLowerCase().startsWith("win")
                    ? new ClockSource(0)
                    : new ClockSource(1));
        }
        this.clock = (ClockSource) builder.clock;
        if (builder.nodeSource == null) {
            String readUuidCreatorSetting = SharedUtils.readUuidCreatorSetting("node");
            Long fixedNode = null;
            if ("mac".equalsIgnoreCase(readUuidCreatorSetting)) {
                nodeSupplier = new NodeStrategy(2);
            } else if ("hash".equalsIgnoreCase(readUuidCreatorSetting)) {
                nodeSupplier = new NodeStrategy(1);
            } else if ("random".equalsIgnoreCase(readUuidCreatorSetting)) {
                nodeSupplier = new RandomIdSupplier();
            } else {
                String readUuidCreatorSetting2 = SharedUtils.readUuidCreatorSetting("node");
                if (readUuidCreatorSetting2 != null) {
                    try {
                        // Long.decode accepts decimal, 0x or # hex, and leading-zero octal. An
                        // unparseable value leaves fixedNode null.
                        fixedNode = Long.decode(readUuidCreatorSetting2);
                    } catch (NumberFormatException unused) {
                    }
                }
                if (fixedNode != null) {
                    // Keeps the low 48 bits, e.g. 0x0123456789ABCDEF becomes 0x456789ABCDEF. With
                    // no usable number, NodeStrategy(0) is used.
                    long node = 0xffffffffffffL & fixedNode.longValue();
                    nodeSupplier = new FixedNodeSupplier(node);
                } else {
                    nodeSupplier = new NodeStrategy(0);
                }
            }
            builder.nodeSource = nodeSupplier;
        }
        this.nodeSource = (NodeSupplier) builder.nodeSource;

        if (builder.sequence == null) {
            final SequenceHolder sequenceHolder = new SequenceHolder();
            sequenceHolder.lastTimestamp = -1L;
            final ValueHolder2 pool = SequenceHolder.RESERVED;
            synchronized (pool) {
                // The random start always lies in 0 to 16383; even Math.abs(Integer.MIN_VALUE),
                // which stays negative, gives 0 after % 16384. Allocation is serialized on the
                // shared pool.
                initialSequence = pool.allocateId(Math.abs(new SplittableRandom().nextInt()) % 16384);
            }
            sequenceHolder.counter = new AtomicInteger(initialSequence);
            builder.sequence = sequenceHolder;
        }
        this.sequence = (SequenceHolder) builder.sequence;
    }

    @Override
    public final UUID next() {
        switch (mode) {
            case 0:
                // Thrown before the lock is taken, so a mode 0 factory never touches the clock or
                // the sequence.
                throw new UnsupportedOperationException("Unsuported operation for DCE Security UUID factory");
        }
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            long now = this.clock.getAsLong();
            // Keeps 60 bits of the shifted time, the width both layouts pack.
            long timestamp = 0xfffffffffffffffL & (now - GREGORIAN_OFFSET_100NS);
            long asLong = this.nodeSource.getAsLong();
            // Only the low 14 bits of this value are used below.
            long clockSeq = this.sequence.applyAsLong(timestamp);
            long seqMask = 16383;

            long msb;
            long bits;
            switch (mode) {
                case 2:
                    // timestamp kept in order, version 6 bits
                    msb = (0xfffL & timestamp) | ((0xffffffffffff000L & timestamp) << 4);
                    bits = 0x0000000000006000L;
                    break;
                default:
                    // time_low, time_mid, time_hi layout, version 1 bits
                    msb = ((0xffffffffL & timestamp) << 32)
                            | (((0xfff000000000000L & timestamp) >>> 48) | ((0xffff00000000L & timestamp) >>> 16));
                    bits = 0x0000000000001000L;
                    break;
            }
            msb |= bits;
            // node, clock sequence and the variant bits
            bits = 0x8000000000000000L | (0x3fffffffffffffffL & ((0xffffffffffffL & asLong) | ((seqMask & clockSeq) << 48)));


            return new UUID(msb, bits);
        } finally {
            reentrantLock.unlock();
        }
    }
}
