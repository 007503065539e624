package unnamed;

public final class CloseableImage extends CloseableImageBase {
   public ImageHolder state;
   public boolean stateful;

   /**
    * With no holder attached, width, height and size all report 0.
    */
   @Override
   public final synchronized int getHeight() {
      ImageHolder holder = this.state;
      return holder == null ? 0 : holder.image.getHeight();
   }

   @Override
   public final synchronized int getSize() {
      ImageHolder holder = this.state;
      return holder == null ? 0 : holder.image.getSizeInBytes();
   }

   @Override
   public final synchronized int getWidth() {
      ImageHolder holder = this.state;
      return holder == null ? 0 : holder.image.getWidth();
   }

   /**
    * Closed exactly when no holder is attached.
    */
   @Override
   public final synchronized boolean isClosed() {
      ImageHolder holder = this.state;
      boolean closed;
      if (holder == null) {
         closed = true;
      } else {
         closed = false;
      }

      return closed;
   }

   @Override
   public final boolean isStateful() {
      return this.stateful;
   }

   /**
    * Detaching state under this lock lets only one caller release the holder; later calls return
    * early.
    */
   @Override
   public final void close() {
      ImageHolder holder;
      synchronized(this) {
         holder = this.state;
         if (holder == null) {
            return;
         }

         this.state = null;
      }

      // the detached holder's references are released under its own lock
      synchronized(holder) {
         ResourceReference.closeSafely(holder.reference);
         holder.reference = null;
         ResourceReference.closeAllSafely(holder.references);
         holder.references = null;
      }
   }
}
