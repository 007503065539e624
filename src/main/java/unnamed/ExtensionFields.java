package unnamed;

import java.util.TreeMap;

/**
 * The extension values set on a message, sorted by field number. A repeated extension maps to a
 * List of its values.
 */
public final class ExtensionFields {
    public final TreeMap<ExtensionKey, Object> fields = new TreeMap<>();
}
