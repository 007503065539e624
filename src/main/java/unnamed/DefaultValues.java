package unnamed;

/**
 * Holds the constant ZERO. Loading the class also constructs a DefaultEntry.
 */
public abstract class DefaultValues {
   public static final int ZERO;

   static {
      ZERO = 0;
      // constructed only for its side effects
      new DefaultEntry(0);
   }
}
