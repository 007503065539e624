/*
 * Render modes whose toString returns the stored lowercase value, so NATIVE prints as "native".
 */
package unnamed;

public enum RenderMode {
    HTML("html"), NATIVE("native"),JAVASCRIPT("javascript");

    public final String value;

    RenderMode(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
