/*
 * Each call builds a new Task2 from the weak context reference, the level and the constant 9, and
 * queues it on reactHost.d, so the listener never dereferences the context itself.
 */
package unnamed;

import com.facebook.react.bridge.MemoryPressureListener;
import com.facebook.react.runtime.ReactHostImpl;

import java.lang.ref.WeakReference;

/**
 * Forwards memory pressure levels to a task run on the host's executor.
 */
public final class MemoryPressureHandler implements MemoryPressureListener {

  public final ReactHostImpl reactHost;

  public final WeakReference contextRef;

  public MemoryPressureHandler(
      ReactHostImpl reactHost, WeakReference contextRef) {
    this.reactHost = reactHost;
    this.contextRef = contextRef;
  }

  @Override
  public final void handleMemoryPressure(int level) {
    reactHost.d.execute(new Task2(contextRef, level, 9));
  }
}
