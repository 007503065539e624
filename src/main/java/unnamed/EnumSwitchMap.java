/*
 * Builds a lookup table sized to ModeType's constants, setting slots 1, 2 and 3 to 1, 2 and 3;
 * every other slot stays 0.
 */
package unnamed;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$unnamed$ModeType;

    static {
        int[] is = new int[ModeType.values().length];
        // Each write has its own try, so a NoSuchFieldError leaves only that slot at 0.
        try {
            ModeTypeCompanion companion = ModeType.Companion;
            is[1] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {}
        try {
            ModeTypeCompanion companion = ModeType.Companion;
            is[2] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {}
        try {
            ModeTypeCompanion companion = ModeType.Companion;
            is[3] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$unnamed$ModeType = is;
    }
}
