package unnamed;

/** Small string builders shared by the SDK's formatting code. */
public final class StringHelper {
    /** prefix followed by the number, e.g. ("UNKNOWN_", 42) gives "UNKNOWN_42". */
    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }

    /** A builder holding text followed by separator, ready for the next part. */
    public static StringBuilder versionPrefix(String text, String separator) {
        return new StringBuilder().append(text).append(separator);
    }
}
