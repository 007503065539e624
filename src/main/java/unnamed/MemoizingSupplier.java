package unnamed;

import com.google.common.base.Supplier;
import java.io.Serializable;

/**
 * Calls the delegate at most once and returns that result afterwards. If the delegate throws, the
 * supplier stays uninitialized and the next get retries. The transient fields mean a deserialized
 * copy calls the delegate again.
 */
public final class MemoizingSupplier implements Supplier, Serializable {
  public final Supplier delegate;
  public transient volatile boolean initialized;
  // "value" does not need to be volatile; visibility piggy-backs
  // on volatile read of "initialized".
  public transient Object value;

  public MemoizingSupplier(Supplier delegate) {
    // getClass() throws NullPointerException for a null delegate.
    delegate.getClass();
    this.delegate = delegate;
  }

  @Override
  public final Object get() {
    // A 2-field variant of Double Checked Locking.
    if (!initialized) {
      synchronized (this) {
        if (!initialized) {
          Object t = delegate.get();
          value = t;
          initialized = true;
          return t;
        }
      }
    }
    return value;
  }

  @Override
  public final String toString() {
    return "Suppliers.memoize("
        + (initialized ? "<supplier that returned " + value + ">" : delegate)
        + ")";
  }

}
