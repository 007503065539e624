/*
 * Mutable holder for a React Native application context, which stays null until assigned.
 */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;

public final class ReactContextHolder {
  public ReactApplicationContext reactContext;
}
