/*
 * Mode 0 closes the handle with the state's close reason. Any other mode prepares the state's
 * channel, opens the handle on it with the state's timeout and retry count, and attaches the
 * handle to the state. Both branches check the guard, lock the handle and then the state, and act
 * only while the registry still holds this handle's key. They then finish the transition unless
 * the action threw.
 */
package unnamed;

/**
 * Runs one of two transitions of a connection state for a handle, chosen by mode.
 */
public final class StateRunnable implements Runnable {
   public final int mode;
   public final ConnectionState state;
   public final ConnectionHandle handle;

   public StateRunnable(ConnectionState state, ConnectionHandle handle, int mode) {
      this.mode = mode;
      this.state = state;
      this.handle = handle;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0: {
            ConnectionHandle handle = this.handle;
            handle.guard.ensureOpen();
            // Both branches take the handle lock before the state monitor; any code taking them in
            // the opposite order risks deadlock.
            synchronized (handle.lock) {
               synchronized (this.state) {
                  Registry2 registry = this.state.registry;
                  // A handle no longer registered skips the close but still reaches
                  // finishTransition.
                  if (registry.entries.contains(new ConnectionKey(this.handle, IndexedBase.shared))) {
                     ConnectionState state = this.state;
                     try {
                        this.handle.closeWith(state.closeReason, 5);
                     } catch (Throwable e) {
                        // Any throwable from closeWith is wrapped in CallbackFailure, which skips
                        // finishTransition and releases both locks as it propagates.
                        throw new CallbackFailure(e);
                     }
                  }

                  this.state.finishTransition();
               }
            }
            return;
         }
         default: {
            ConnectionHandle handle = this.handle;
            handle.guard.ensureOpen();
            synchronized (handle.lock) {
               synchronized (this.state) {
                  Registry2 registry = this.state.registry;
                  if (registry.entries.contains(new ConnectionKey(this.handle, IndexedBase.shared))) {
                     this.state.channel.prepare();
                     ConnectionState state = this.state;
                     try {
                        this.handle.openWith(state.channel, state.timeout, state.retries);
                     } catch (Throwable e) {
                        throw new CallbackFailure(e);
                     }
                     this.state.onHandleAttached(this.handle);
                  }

                  this.state.finishTransition();
               }
            }
            return;
         }
      }
   }
}
