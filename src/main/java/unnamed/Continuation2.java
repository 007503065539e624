package unnamed;

/**
 * Implementations receive the outcome through resumeWith and expose their context through
 * getContext.
 */
public interface Continuation2 {
   FG getContext();

   void resumeWith(Object result);
}
