/*
 * Lists three bridge kinds, each with a lowercase label that toString returns instead of the
 * constant name.
 */
package unnamed;

public enum BridgeType {
    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript");

    public final String label;

    BridgeType(String str) {
        this.label = str;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
