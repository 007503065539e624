/*
 * Unchecked wrapper carrying an unexpected Throwable as its cause, with a fixed message.
 */
package unnamed;

final class UnexpectedThrowableException extends RuntimeException {
   public UnexpectedThrowableException(Throwable cause) {
      super("Unexpected exception thrown by non-Glide code", cause);
   }
}
