package unnamed;

import java.util.HashMap;

/**
 * Subclassing keeps HashMap<String, String> in the generic superclass, where erasure cannot remove
 * it.
 */
class StringMapTypeToken extends TypeCapture<HashMap<String, String>> {
    public StringMapTypeToken() {}
}
