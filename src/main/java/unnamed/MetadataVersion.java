/*
 * Version numbers with two fixed references, CURRENT and NEXT, set up once at class load.
 * isCompatibleWith takes CURRENT or NEXT according to useCurrent, uses the newer of that and the
 * given version as a limit, and accepts this version if it is not above the limit and is neither
 * 1.0 nor 0.x.
 */
package unnamed;

import java.util.Arrays;

public final class MetadataVersion extends NumberedVersion {
    public static final MetadataVersion CURRENT;
    public static final MetadataVersion NEXT;
    public final boolean useCurrent;

    static {
        CURRENT = new MetadataVersion(new int[]{2, 2, 0}, false);
        // NEXT raises CURRENT's minor by one, so 2.2.0 gives 2.3.0; only a 1.9 current rolls over
        // to 2.0.0.
        NEXT = CURRENT.major == 1 && CURRENT.minor == 9 ? new MetadataVersion(new int[]{2, 0, 0}, false) : new MetadataVersion(new int[]{CURRENT.major, CURRENT.minor + 1, 0}, false);
        new MetadataVersion(new int[0], false);
    }

    public MetadataVersion(int[] versionArray, boolean useCurrent) {
        super(Arrays.copyOf(versionArray, versionArray.length));
        SharedHelpers.checkParameterNotNull(versionArray, "versionArray");
        this.useCurrent = useCurrent;
    }

    public final boolean isCompatibleWith(MetadataVersion metadataVersionFromLanguageVersion) {
        SharedHelpers.checkParameterNotNull(metadataVersionFromLanguageVersion, "metadataVersionFromLanguageVersion");
        NumberedVersion consumedVersion;
        if (useCurrent) {
            consumedVersion = CURRENT;
        } else {
            consumedVersion = NEXT;
        }

        // The newer of the two versions is the limit
        NumberedVersion usedVersion = metadataVersionFromLanguageVersion;
        // Compares major then minor and ignores patch: with NEXT 2.3 as the consumed version and a
        // given 2.1, majors tie and 3 > 1, so the limit is 2.3.
        if (consumedVersion.major > metadataVersionFromLanguageVersion.major ||
                (consumedVersion.major >= metadataVersionFromLanguageVersion.major && consumedVersion.minor > metadataVersionFromLanguageVersion.minor))
        {
            usedVersion = consumedVersion;
        }

        if (this.major == 1 && this.minor == 0 || this.major == 0) {
            return false;
        } else {
            // With limit 2.3, version 2.3.5 passes and 2.4.0 fails.
            return !(this.major > usedVersion.major
                || (this.major >= usedVersion.major && this.minor > usedVersion.minor));
        }
    }
}
