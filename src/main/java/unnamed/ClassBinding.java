/*
 * An immutable pair that links a Class to the FileCallback used as its converter.
 */
package unnamed;

public final class ClassBinding {
    public final FileCallback converter;
    public final Class type;

    public ClassBinding(Class cls, FileCallback converter) {
        this.type = cls;
        this.converter = converter;
    }
}
