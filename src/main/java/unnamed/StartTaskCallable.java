/*
 * A Callable that returns a task from the React host, chosen by mode.
 */
package unnamed;

import com.facebook.react.runtime.ReactHostImpl;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public final class StartTaskCallable implements Callable {
  public final ReactHostImpl host;
  public final int kind;

  public StartTaskCallable(ReactHostImpl hostimpl, int mode) {
    this.kind = mode;
    this.host = hostimpl;
  }

  @Override
  public final Object call() {
    int mode = this.kind;
    ReactHostImpl host = this.host;

    switch (mode) {
      case 0: {
        AtomicInteger atomicinteger = ReactHostImpl.A;
        // Mode 0 calls o(0) anew on every call, with nothing cached.
        return host.o(0);
      }
      default: {
        Input input = host.x;
        // Other modes build the continued task only once and store it in x on the host. Later
        // calls return that same object while x stays set.
        if (input == null) {
          host.h("getOrCreateStartTask()", "Schedule");
          input =
              host.o(0)
                  .continueWith(new ReactHostTask(host, 4), host.d);
          host.x = input;
        }
        return input;
      }

    }

  }
}
