/*
 * Property accessor for NH0's int field a: get boxes the value, and e stores into it.
 */
package unnamed;

public final class FlagsPropertyAccessor extends J31 {
    public static final FlagsPropertyAccessor INSTANCE = new FlagsPropertyAccessor(NH0.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((NH0) obj).a);
    }

    /**
     * obj2 must be a Number; intValue truncates, so 3.9 stores 3.
     */
    @Override
    public final void e(Object obj, Object obj2) {
        ((NH0) obj).a = ((Number) obj2).intValue();
    }

    public FlagsPropertyAccessor(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
