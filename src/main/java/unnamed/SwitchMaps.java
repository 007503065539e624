package unnamed;

// Ordinal-to-case tables backing switch statements over these enums.
public abstract class SwitchMaps {
    /**
     * Each array is sized from the enum's values() and filled once below. A constant with no case
     * keeps 0, which a switch treats as its default branch.
     */
    public static final int[] $SwitchMap$unnamed$OperationResult;
    public static final int[] $SwitchMap$unnamed$ApiFailure$Kind;
    public static final int[] $SwitchMap$unnamed$ContactChannel;

    static {
        int[] resultMap = new int[OperationResult.values().length];
        // Each store has its own try block, so a constant missing at run time (NoSuchFieldError)
        // leaves only its own slot at 0. For example, SUCCESS maps to 1, FAIL_CONFLICT to 2,
        // FAIL_NORETRY to 3, and any other OperationResult to 0.
        try {
            resultMap[OperationResult.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            resultMap[OperationResult.FAIL_CONFLICT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            resultMap[OperationResult.FAIL_NORETRY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$unnamed$OperationResult = resultMap;
        int[] kindMap = new int[ApiFailure.Kind.values().length];
        try {
            // RETRYABLE maps to 1 and UNAUTHORIZED to 2; every other kind stays 0.
            kindMap[ApiFailure.Kind.RETRYABLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            kindMap[ApiFailure.Kind.UNAUTHORIZED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$unnamed$ApiFailure$Kind = kindMap;
        int[] channelMap = new int[ContactChannel.values().length];
        try {
            channelMap[ContactChannel.SMS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            channelMap[ContactChannel.EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$unnamed$ContactChannel = channelMap;
    }
}
