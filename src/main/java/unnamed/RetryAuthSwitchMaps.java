/*
 * Filled once when the class loads: RETRYABLE maps to 1, UNAUTHORIZED maps to 2, and every other
 * ErrorOutcome.Type stays at 0.
 */
package unnamed;

// Maps ErrorOutcome.Type ordinals to switch case labels.
public abstract class RetryAuthSwitchMaps {
    public static final int[] $SwitchMap$unnamed$ErrorOutcome$Type;

    static {
        int[] ordinals = new int[ErrorOutcome.Type.values().length];
        try {
            ordinals[ErrorOutcome.Type.RETRYABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ErrorOutcome.Type.UNAUTHORIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ErrorOutcome$Type = ordinals;
    }
}
