/*
 * Holds a zero flag constant and the system tap timeout, read once at class load.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ViewConfigs {
  public static final int DEFAULT_FLAGS =
      0;

  public static final long TAP_TIMEOUT = android.view.ViewConfiguration.getTapTimeout();
}
