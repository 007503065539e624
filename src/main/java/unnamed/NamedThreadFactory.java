/*
 * Creates threads in one of four ways chosen by kind: low priority, through
 * MessagingServiceImpl.e, through NativeEventDispatchModule.newDispatchThread, or as a named
 * daemon thread.
 */
package unnamed;

import com.applovin.impl.communicator.MessagingServiceImpl;
import com.norrebex.gamebooster.turbomodule.eventdispatch.NativeEventDispatchModule;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
   public final int kind;

   public NamedThreadFactory(int kind) {
      this.kind = kind;
   }

   /**
    * Always uses kind 3, which runs the default branch.
    */
   public NamedThreadFactory(AtomicInteger count) {
      this.kind = 3;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      switch (this.kind) {
         case 0: {
            Thread thread = new Thread(runnable);
            // Priority 1 equals Thread.MIN_PRIORITY.
            thread.setPriority(1);
            return thread;
         }
         case 1:
            return MessagingServiceImpl.e(runnable);
         case 2:
            return NativeEventDispatchModule.newDispatchThread(runnable);
         default: {
            Thread thread = new Thread(runnable, "OSOperationRepoScope");
            // Daemon threads do not keep the JVM from exiting.
            thread.setDaemon(true);
            return thread;
         }
      }
   }
}
