/*
 * Immutable pair of a token and a boolean flag, both set once at construction.
 */
package unnamed;

public final class FlaggedValue {
   public final boolean flag;
   public final Token token;

   public FlaggedValue(Token token, boolean flag) {
      this.token = token;
      this.flag = flag;
   }

}
