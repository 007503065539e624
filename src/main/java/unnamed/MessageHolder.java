package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

/**
 * construct() always throws JsonIOException with the message. toString returns the message only when kind
 * is 1.
 */
public final class MessageHolder implements ObjectConstructor {
   public final int kind;
   public final String message;

   public MessageHolder(String message, int kind) {
      this.kind = kind;
      this.message = message;
   }

   @Override
   public Object construct() {
      throw new JsonIOException(this.message);
   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 1:
            return this.message;
         default:
            return super.toString();
      }
   }
}
