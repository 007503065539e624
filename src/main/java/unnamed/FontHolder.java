/*
 * Extends ResourceHolder with the given font resource id and adds a mutable Integer value.
 */
package unnamed;

public final class FontHolder extends ResourceHolder {

    public Integer value;

    public FontHolder(int fontResource) {
        super(fontResource);
    }
}
