/*
 * Reflective property reference to the integer flags field of FlagHolder, shared through one
 * instance.
 */
package unnamed;

public final class FlagsProperty extends JavaPropertyRef {
   public static final FlagsProperty INSTANCE = new FlagsProperty(FlagHolder.class, "flags", "getFlags$kotlin_metadata()I", 0);

   public FlagsProperty(Class owner, String name, String signature, int flags) {
      super(owner, name, signature, flags);
   }

   /**
    * Any Number is accepted and stored through intValue, so a Long or Double is narrowed; for
    * example, 2.9 is stored as 2.
    */
   @Override
   public final void set(Object receiver, Object value) {
      ((FlagHolder)receiver).flags = ((Number)value).intValue();
   }

   @Override
   public final Object get(Object receiver) {
      return ((FlagHolder)receiver).flags;
   }

}
