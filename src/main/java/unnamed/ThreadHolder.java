package unnamed;

public final class ThreadHolder extends ThreadBase {
   public final Thread thread;

   public ThreadHolder(Thread thread) {
      this.thread = thread;
   }

   @Override
   public final Thread getThread() {
      // Always the thread given at construction; the field is final.
      return this.thread;
   }
}
