/*
 * Wraps a class and a loader as a map key whose equality and hash depend only on the class, so two
 * keys with different loaders are equal. The key also maps its class to a resource path, so a.b.C
 * becomes a/b/C.class.
 */
package unnamed;

public final class ClassKey {
    public final Class type0;
    public final Loader loader;

    public ClassKey(Class type, Loader loader) {
        this.type0 = type;
        this.loader = loader;
    }

    public String toResourcePath() {
        return StringUtils.replaceChars(this.type0.getName(), '.', '/') + ".class";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ClassKey) {
            return Intrinsics.objectsEqual(this.type0, ((ClassKey)obj).type0);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.type0.hashCode();
    }

    @Override
    public String toString() {
        return ClassKey.class.getName() + ": " + this.type0;
    }
}
