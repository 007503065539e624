package unnamed;

public abstract class ConstantsHolder {
   public static final ContextKey store;

   static {
      // Registration with INITIAL runs before the DEFAULT-based key is built.
      Card.register(Environment2.INITIAL);
      Environment2 environment = Environment2.DEFAULT;
      store = new ContextKey(environment);
   }
}
