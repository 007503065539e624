/*
 * Builds a UUID request whose generator is picked from options.mode. Mode 1 selects
 * AlternateUuidStrategy, mode 2 selects BoundedUuidStrategy, and any other value, including a
 * missing mode, selects the default strategy. nextUuid rebuilds each generated UUID from its two
 * halves through toVersionedUuid.
 */
package unnamed;

import java.util.UUID;

public final class UuidRequest extends ConfiguredRequest {
    public final UuidStrategy strategy;

    public UuidRequest(UuidOptions options) {
        super(8, options);
        // A missing mode or maxValue is written back into the caller's options as 0 or 4294967295,
        // so construction changes the options object.
        if (options.mode == null) {
            options.mode = 0;
        }
        int intValue = options.mode;
        if (intValue != 1) {
            if (intValue != 2) {
                RandomSource rs = this.random;
                SourceConfig sourceConfig = this.config;
                this.strategy = new DefaultUuidStrategy(rs, sourceConfig);
                return;
            }
            RandomSource rs3 = this.random;
            SourceConfig config = this.config;
            if (options.maxValue == null) {
                options.maxValue = 4294967295L;
            }
            Long node = options.maxValue;
            this.strategy = new BoundedUuidStrategy(rs3, config, node);
            return;
        }
        RandomSource rs2 = this.random;
        SourceConfig config = this.config;
        this.strategy = new AlternateUuidStrategy(rs2, config);
    }

    @Override
    public final UUID nextUuid() {
        UUID u = this.strategy.generate(null);
        return toVersionedUuid(u.getMostSignificantBits(), u.getLeastSignificantBits());
    }
}
