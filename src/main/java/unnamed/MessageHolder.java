package unnamed;

import com.google.gson.JsonIOException;

/**
 * w() always throws JsonIOException with the message. toString returns the message only when kind
 * is 1.
 */
public final class MessageHolder implements Oc1 {
   public final int kind;
   public final String message;

   public MessageHolder(String message, int kind) {
      this.kind = kind;
      this.message = message;
   }

   @Override
   public Object w() {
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
