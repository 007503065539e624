package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;

/**
 * A single callback that is handed the ReactApplicationContext.
 */
public interface ReactContextInitializer {
  void initialize(ReactApplicationContext reactApplicationContext);
}
