/*
 * Exposes the int flags field of FlagsHolder as a property reference: get boxes the field and set
 * stores a Number into it.
 */
package unnamed;

public final class FlagsPropertyReference extends JavaPropertyRef {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        new FlagsPropertyReference(FlagsHolder.class, "flags", "getFlags$kotlin_metadata()I", 0);
    }

    public FlagsPropertyReference(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }

    @Override
    public Object get(Object obj) {
        return Integer.valueOf(((FlagsHolder) obj).flags);
    }

    @Override
    public void set(Object obj, Object obj2) {
        ((FlagsHolder) obj).flags = ((Number) obj2).intValue();
    }
}
