/*
 * Maps Mode ordinals to switch case numbers at class load: ordinal 1 to 1, ordinal 2 to 2, ordinal
 * 0 to 3, and all others stay 0. Each store tolerates NoSuchFieldError, which leaves that slot at
 * 0.
 */
package unnamed;

public abstract class EnumSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$Mode;

    static {
        int[] mapping = new int[Mode.values().length];
        try {
            ModeCompanion companion = Mode.Companion;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ModeCompanion companion = Mode.Companion;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ModeCompanion companion = Mode.Companion;
            mapping[0] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Mode = mapping;
    }
}
